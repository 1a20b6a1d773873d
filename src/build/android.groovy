// Build step run by gmavenplus in generate-sources (see pom.xml).
// Unpacks every AAR dependency: its classes.jar becomes the artifact's file on the classpath of
// kotlinc, javac and surefire; its res/ is compiled by aapt2 and linked with the app's res into
// target/resources.apk (what Robolectric loads), the app's R and one R per library package.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.*

def target = new File(project.build.directory)
def aapt = new File(target, 'aapt'); aapt.mkdirs()
def run = { List cmd ->
    def p = cmd.collect { it.toString() }.execute(); def out = new StringBuffer()
    p.consumeProcessOutput(out, out)
    if (p.waitFor() != 0) throw new RuntimeException("${cmd.take(2).join(' ')} failed:\n$out")
}
def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z -> z.entries().each { e ->
        def f = new File(dest, e.name)
        if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
    } }
}

// -I for aapt2: the framework's resource table of android-all 13, stored uncompressed as a small apk.
def framework = new File(aapt, 'android.apk')
if (!framework.exists()) {
    new ZipFile(new File(aapt, 'android-all-13.jar')).withCloseable { z ->
        new ZipOutputStream(new FileOutputStream(framework)).withCloseable { out ->
            ['AndroidManifest.xml', 'resources.arsc'].each { name ->
                byte[] b = z.getInputStream(z.getEntry(name)).bytes
                def e = new ZipEntry(name); def crc = new CRC32(); crc.update(b)
                e.method = ZipEntry.STORED; e.size = b.length; e.compressedSize = b.length; e.crc = crc.value
                out.putNextEntry(e); out.write(b); out.closeEntry()
            }
        }
    }
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true; jarHandler.extension = 'jar'; jarHandler.language = 'java'
def order = project.dependencies.collect { it.groupId + ':' + it.artifactId }  // dependencies first: the overlay order
def overlays = [], libraries = [:]
project.artifacts.findAll { it.type == 'aar' }.sort { order.indexOf(it.groupId + ':' + it.artifactId) }.each { a ->
    def dir = new File(target, "aar/${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        unzip(a.file, dir)
        // aapt2 2.19 knows no <macro>: expand them in place, and leave out the values-v34 that needs API 34.
        new File(dir, 'res/values-v34').deleteDir()
        def values = new File(dir, 'res/values/values.xml'), macros = [:]
        if (values.exists() && values.text.contains('<macro ')) {
            (values.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m, name, value -> macros[name] = value }
            values.text = values.text.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
            new File(dir, 'res').eachFileRecurse { f ->
                if (!f.name.endsWith('.xml') || !f.text.contains('@macro/')) return
                def text = f.text
                while (text.contains('@macro/')) text = text.replaceAll(/@macro\/(\w+)/) { all, name -> macros[name] }
                f.text = text
            }
        }
    }
    if (new File(dir, 'classes.jar').exists()) { a.file = new File(dir, 'classes.jar'); a.artifactHandler = jarHandler }
    def res = new File(dir, 'res'), flat = new File(dir, 'res.zip')
    if (res.list()) {
        if (!flat.exists()) run(['aapt2', 'compile', '--dir', res, '-o', flat])
        overlays << flat
    }
    def symbols = new File(dir, 'R.txt')
    if (symbols.exists() && symbols.length() > 0)
        libraries.computeIfAbsent((new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]) { [] } << symbols
}

def app = new File(aapt, 'app.zip'); app.delete()
run(['aapt2', 'compile', '--dir', new File(project.basedir, 'src/main/res'), '-o', app])
def rDir = new File(target, 'generated-sources/r'); rDir.deleteDir(); rDir.mkdirs()
def symbolFile = new File(aapt, 'R.txt')
run(['aapt2', 'link', '-I', framework, '--manifest', new File(project.basedir, 'src/main/AndroidManifest.xml'),
     '--auto-add-overlay', '--java', rDir, '--output-text-symbols', symbolFile, '-o', new File(target, 'resources.apk')]
    + overlays.collectMany { ['-R', it] } + ['-R', app])

// Each library's R holds the library's own symbols with the ids of the linked table.
def ids = [:]
symbolFile.eachLine { line -> def f = line.split(' ', 4); ids[f[1] + ' ' + f[2]] = line }
libraries.each { pkg, files ->
    def types = new TreeMap<String, Set<String>>()
    files*.eachLine { line ->
        def f = line.split(' ', 4), linked = ids[f[1] + ' ' + f[2]]
        if (linked == null) return
        def v = linked.split(' ', 4)
        types.computeIfAbsent(f[1]) { new LinkedHashSet() } << "public static ${v[0]} ${v[2]} = ${v[3]};".toString()
    }
    def file = new File(rDir, pkg.replace('.', '/') + '/R.java'); file.parentFile.mkdirs()
    file.text = "package $pkg;\npublic final class R {\n" +
        types.collect { type, fields -> "  public static final class $type {\n    ${fields.join('\n    ')}\n  }" }.join('\n') + '\n}\n'
}
project.addCompileSourceRoot(rDir.path)
def stubs = new File(project.basedir, 'stubs')
if (stubs.exists()) project.addCompileSourceRoot(stubs.path)
