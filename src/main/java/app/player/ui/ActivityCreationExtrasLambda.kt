/*
 * Supplies the view-model creation extras of the activity hosting the fragment as a no-argument
 * function; every index value returns the same default extras.
 */
package app.player.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLambda(val fragment: Fragment, val index: Int) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        when (index) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                return this.fragment.requireActivity().defaultViewModelCreationExtras;
            }

            1 -> {
                return this.fragment.requireActivity().defaultViewModelCreationExtras;
            }

            else -> {
                return this.fragment.requireActivity().defaultViewModelCreationExtras;
            }
        }
    }
}
