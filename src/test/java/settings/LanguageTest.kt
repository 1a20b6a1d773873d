/*
 * Follows the language choice across activities: the launch intent goes through LoadingActivity to
 * MainActivity, which starts on the language page while nothing is chosen. Picking Español and
 * confirming stores "es" in prefs, recreates the activity with Spanish labels and marks
 * ChooseLanguageArgs as chosen. A later launch then skips the language page, while leaving the
 * page with back stores nothing.
 */
package settings

import android.view.View
import app.AppComponents
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.fragment.language.ChooseLanguageFragment
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun theFirstStartAsksForTheLanguageAndTheChosenOneChangesTheTextsAndStays() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
        // The controller is kept because confirming recreates the activity, and controller.get()
        // then returns the new one.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(loading).nextStartedActivity).setup()
        settleUntil { true }
        val main = controller.get()
        assertEquals(R.id.mix_navi_language, main.dispatcher().currentDestination!!.id)
        val page = main.currentPage() as ChooseLanguageFragment
        // On the first start, the confirm button reads Next and thumbnailImage, the back control,
        // is hidden.
        assertEquals("Next", page.binding.songTitleText.text.toString())
        assertEquals(View.GONE, page.binding.thumbnailImage.visibility)

        // Español is the second language of the list
        val list = page.binding.relatedRecycler
        // Measuring and laying out the list creates its row views so the second row can be
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val spanish = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Español", (spanish as android.widget.TextView).text.toString())
        spanish.performClick()
        page.binding.songTitleText.performClick()
        settleUntil { true }

        val again = controller.get()
        // A different object shows the activity was recreated to apply the language.
        assertTrue(again !== main)
        assertEquals(R.id.mix_navi_live, again.dispatcher().currentDestination!!.id)
        assertEquals("En vivo", MainActivity.bindingOf(again).bottomNavigation.menu.findItem(R.id.mix_navi_live).title.toString())
        assertEquals("es", AppComponents.prefs().storedString)
        assertTrue(ChooseLanguageArgs.isChosen())

        // The next start keeps Spanish and goes straight to the live page
        val next = Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
        val intent = shadowOf(next).nextStartedActivity
        // The default true makes this check fail unless the flag was set to false.
        assertFalse(intent.getBooleanExtra(LoadingActivity.EXTRA_CHOOSE_LANGUAGE, true))
        val restarted = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settleUntil { true }
        assertEquals(R.id.mix_navi_live, restarted.dispatcher().currentDestination!!.id)
        assertEquals("Inicio", MainActivity.bindingOf(restarted).bottomNavigation.menu.findItem(R.id.mix_navi_home).title.toString())
    }

    @Test
    fun backLeavesTheLanguageUnchanged() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { true }
        val before = AppComponents.prefs().storedString
        main.dispatcher().navigate(R.id.mix_navi_language)
        settleUntil { true }
        val page = main.currentPage() as ChooseLanguageFragment
        // When the page is opened by navigation rather than on first start, the confirm button
        // reads OK.
        assertEquals("OK", page.binding.songTitleText.text.toString())
        // thumbnailImage acts as back here; it returns to the live page without storing anything.
        page.binding.thumbnailImage.performClick()
        settleUntil { true }
        assertEquals(R.id.mix_navi_live, main.dispatcher().currentDestination!!.id)
        assertEquals(before, AppComponents.prefs().storedString)
        // Backing out does not mark a language as chosen.
        assertFalse(ChooseLanguageArgs.isChosen())
    }
}
