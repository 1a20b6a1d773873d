/*
 * Drives a scan screen. It builds an ItemSongBinding from its layout, fills a list with a
 * RewardedLoadBlock adapter and wires two click handlers. If audio read access is missing,
 * onCreate sets a result callback on the main activity and setupViews launches the activity's
 * permission launcher. onResume reloads the adapter, onDestroy clears the activity callback, and
 * the back-press callback lasts only as long as the fragment's view.
 */
package com.music.player.mega.page.fragment.home.scan

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BackPressCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSongBinding
import base.ActionCallback
import androidx.viewbinding.ViewBinding
import widget.RewardedLoadBlock
import widget.CacheError
import app.dispatch.MultiCallback
import app.startup.AnalyticsTracker
import app.player.ui.BaseMusicFragment
import strings.StringDecoder
import ads.AdPlacement
import com.facebook.appevents.vD
import com.work.media.tune.player.R

class ScanSelectFragment : BaseMusicFragment<ItemSongBinding>() {

    var adapter: RewardedLoadBlock? = null

    override fun onVisibility(visible: Boolean) {
        // The reported value is ignored, and the base class is always told false.
        super.onVisibility(false)
    }

    override fun getPages(): List<AdPlacement> {
        return listOf(AdPlacement.scanPlacement.value)
    }

    /**
     * Logs an analytics event first, then launches the activity's launcher with one permission,
     * chosen by platform version.
     */
    fun requestStoragePermission() {
        AnalyticsTracker.logEventFor(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        mainActivity.permissionLauncher.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        )
    }

    override fun getPrimaryAdPlacement(): AdPlacement {
        return AdPlacement.defaultPlacement.value
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_scan_select,
            container,
            false
        )
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        var id = R.id.back
        val backImage = vD.IP63(R.id.back, view) as ImageView?
        if (backImage != null) {
            id = R.id.recycler_view
            val recyclerView = vD.IP63(R.id.recycler_view, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.scanning
                if (vD.IP63(R.id.scanning, view) as ImageView? != null) {
                    id = R.id.start_scan
                    val startScan = vD.IP63(R.id.start_scan, view) as TextView?
                    if (startScan != null) {
                        id = R.id.title
                        if (vD.IP63(R.id.title, view) as TextView? != null) {
                            // The scanning image and the title are only checked for presence. The
                            // binding keeps the root, the back image, the list and the start-scan
                            // text.
                            return ItemSongBinding(view as ConstraintLayout, backImage, recyclerView, startScan)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // The message is a decoded prefix plus the full name of the first missing view. For
        // example, a layout lacking start_scan reports that id even though back and recycler_view
        // were found.
        throw NullPointerException(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName
        )
    }


    override fun setupViews() {
        playlistViewModel().setLoading(false)
        val item = binding() as ItemSongBinding
        // A new adapter is made on each view setup. onResume reloads the current one and skips the
        // call while it is still null.
        adapter = RewardedLoadBlock(this)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(requireContext())
        item.subItemsRecycler.setLayoutManager(layoutManager)
        item.subItemsRecycler.setAdapter(adapter)
        // Both views get the same listener type, told apart by the second argument, 0 or 1.
        item.titleText.setOnClickListener(CacheError(this, 0))
        item.artworkImage.setOnClickListener(CacheError(this, 1))
        if (!StoragePermission.isGranted(requireContext())) {
            requestStoragePermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册回调
        if (!StoragePermission.isGranted(requireContext())) {
            // Set only when permission is missing at creation, so a fragment that already has
            // access leaves the activity's callback alone.
            mainActivity.resultCallback = MultiCallback(this, 17)::invoke
        }
    }

    /** Back from the permission request: the folder list is read again. */
    override fun onResume() {
        super.onResume()
        adapter?.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared unconditionally so the activity keeps no callback bound to this destroyed
        // fragment.
        mainActivity.resultCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity()).onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 5)
        )
    }

    override fun keepAlive(): Boolean {
        return true
    }
}
