// Stands in for a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package com.music.player.mega.page.fragment.home.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.ActionCallback

class AddedSuccessFragment : ActionCallback<ViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = throw UnsupportedOperationException()

    override fun setupViews() {}
}
