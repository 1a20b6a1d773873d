/*
 * Shows a login web page inside the player by loading the address from MixTuneJsonUtils.jueis()
 * into a WebView that setupViews configures. JavaScript, DOM storage and form saving are on and
 * caching is off. The chrome client and the page client are both given this fragment, so their
 * callbacks can reach it. The WebView follows the fragment's pause, resume and view destruction.
 */
package com.music.player.mega.page.fragment.ytb

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import app.player.ui.BaseMusicFragment
import app.ui.binding.WebPageBinding
import com.music.player.mega.http.MixTuneJsonUtils
import com.work.media.tune.player.R
import strings.StringDecoder
import youtube.WebChromeHandler

class MixLoginDialog : BaseMusicFragment<WebPageBinding>() {

    companion object{
        const val DEFAULT_STATE = 0
    }

    @JvmField
    var loginHandled: Boolean = false

    override fun onVisibility(visible: Boolean) {
        super.onVisibility(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return WebPageBinding.bind(
            inflater.inflate(
                R.layout.fragment_dialog_mix_login_view,
                container,
                false
            )
        )
    }

    override fun setupViews() {
        playlistViewModel().setLoading(false)

        binding.webView.apply {
            // 获取Webview的设置
            val webSettings = settings

            //保存form表单数据
            webSettings.saveFormData = true
            // Zooming stays supported, but the built-in zoom controls are turned off.
            webSettings.builtInZoomControls = false
            //是否支持缩放
            webSettings.setSupportZoom(true)
            //缩放至屏幕的大小
            webSettings.loadWithOverviewMode = true
            webSettings.setSupportMultipleWindows(false)
            webSettings.blockNetworkImage = false
            webSettings.loadsImagesAutomatically = true //开启自动加载图片;

            webSettings.databaseEnabled = true
            webSettings.allowFileAccess = true

            webSettings.defaultTextEncodingName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Each load goes to the network instead of the cache, so the page is fetched again
            // every time it opens.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.domStorageEnabled = true
            webSettings.blockNetworkLoads = false
            webSettings.javaScriptEnabled = true
            webChromeClient = WebChromeHandler(this@MixLoginDialog, 0)
            webViewClient = LoginWebViewClient(this@MixLoginDialog, 1)

            // The page loads only after all settings and both clients are in place, so the first
            // page already runs under them.
            loadUrl(MixTuneJsonUtils.jueis())

        }
    }



    /**
     * The WebView is destroyed before super releases the view, while the binding can still reach
     * it.
     */
    override fun onDestroyView() {
        binding.webView.apply {
            destroy()
        }
        super.onDestroyView()
    }

    /**
     * Passing pause and resume on lets the WebView stop and restart its work along with the
     * fragment.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

}
