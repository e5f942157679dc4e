package app.ui.events

import items.LinkItem
import items.StackItem
import app.search.adapters.ClickableViewHolder
import app.search.adapters.FilterAdapter
import app.search.adapters.FilterViewHolder
import app.search.adapters.TagAdapter
import confirm.ConfirmDialogFragment
import stack.StackFragment
import app.observers.ExternalLinkFragment
import app.list.ChoiceAdapter
import app.list.ChoiceViewHolder
import app.list.ListItemViewHolder
import app.list.RadioAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.KidRatingUI
import com.lorlerex.common.extensions.toggleItem
import com.lorlerex.dlna.presentation.DeviceListAdapter
import com.lorlerex.kids.presentation.create.AvatarAdapter
import com.lorlerex.kids.presentation.create.CreateOptionViewHolder
import com.lorlerex.kids.presentation.create.CreatePreviewViewHolder
import com.lorlerex.kids.presentation.create.KidRatingAdapter
import com.lorlerex.settings.view.AccessibilityFragment
import com.lorlerex.torbevia.recordings.ui.RecordingViewHolder
import com.lorlerex.torbevia.recordings.ui.RecordingsAdapter
import com.lorlerex.torbevia.reminders.ui.ReminderAdapter
import com.lorlerex.torbevia.reminders.ui.ReminderViewHolder
import com.brightcove.player.interactivity.models.OnClick
import com.brightcove.player.interactivity.view.AnnotationImageView
import com.brightcove.player.interactivity.view.AnnotationTextView
import com.brightcove.player.interactivity.view.AnnotationTransparentView
import com.google.android.material.snackbar.Snackbar
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import app.sydalor.FragmentAccessibilityBinding
import selection.ItemAdapter
import selection.ItemAdapterAlt
import selection.ItemViewHolder
import selection.ItemViewHolderAlt
import linkdialog.LinkDialogFragmentImpl
import stackholder.StackFragmentHolder
import childfragments.ChildFragmentItem
import childfragments.ChildFragmentOwner

/**
 * Shared click listener: [kind] selects the handler, [target] and [payload] are the two values it works on.
 */
class ClickDispatcher(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The casts are unchecked, so a kind paired with the wrong target or payload type throws
     * ClassCastException on click. Any kind above 20 runs the last branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val annotation = target as OnClick
                val imageView = payload as AnnotationImageView
                AnnotationImageView.a(annotation, imageView, v)
            }
            1 -> {
                val annotation = target as OnClick
                val textView = payload as AnnotationTextView
                AnnotationTextView.a(annotation, textView, v)
            }
            2 -> {
                val annotation = target as OnClick
                val transparentView = payload as AnnotationTransparentView
                AnnotationTransparentView.a(annotation, transparentView, v)
            }
            3 -> {
                val fragment = target as ExternalLinkFragment
                val url = payload as String
                // A fragment that is not attached has no context, and the click is ignored.
                val ctx = fragment.getContext() ?: return
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse(url))
                ctx.startActivity(intent)
            }
            4 -> {
                val holder = target as ChoiceViewHolder
                // getBindingAdapterPosition returns -1 when the holder is not bound or has an
                // update pending.
                val position = holder.getBindingAdapterPosition()
                val adapter = payload as ChoiceAdapter
                adapter.bindingFactory.invoke()
                val sel = adapter.selectedPosition
                // Tapping the row that is already selected does nothing. Otherwise the old row is
                // notified before the index moves, so both rows redraw.
                if (position != sel) {
                    adapter.notifyItemChanged(sel)
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                }
            }
            5 -> {
                val holder = target as ListItemViewHolder
                val position = holder.getBindingAdapterPosition()
                val adapter = payload as RadioAdapter
                val callback = adapter.callback
                // The callback runs before the selection moves, so during the callback
                // selectedPosition still holds the previous row. Tapping the selected row again
                // still calls the callback.
                callback.invoke(holder.getBindingAdapterPosition())
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
            }
            6 -> {
                val holder = target as FilterViewHolder
                val position = holder.getBindingAdapterPosition()
                val adapter = payload as FilterAdapter
                val oldSelected = adapter.selectedPosition
                // itemClickHandler fires only when the selection actually changes, so tapping the
                // active filter again does not call it.
                if (position != oldSelected) {
                    adapter.notifyItemChanged(oldSelected)
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                    val item = adapter.getItem(holder.getBindingAdapterPosition()) as FilterItem
                    val idx = holder.getBindingAdapterPosition()
                    adapter.itemClickHandler.invoke(item, idx)
                }
            }
            7 -> {
                val adapter = target as TagAdapter
                val holder = payload as ClickableViewHolder
                val position = holder.getBindingAdapterPosition()
                adapter.callback.invoke(position)
            }
            8 -> {
                val fragment = target as ConfirmDialogFragment
                val url = payload as String
                try {
                    // An empty URL is skipped. Only ActivityNotFoundException is caught, for
                    // example when no app handles the URI.
                    if (url.length > 0) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse(url))
                        fragment.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    Log.e("b", "No a valid URL has been passed")
                }
            }
            9 -> {
                // A null device, or a device whose id is -1, never reaches the listener.
                val item = target as OTTSTBDevice?
                if (item != null && item.getDeviceId() != -1) {
                    val adapter = payload as DeviceListAdapter
                    adapter.listener.invoke(item)
                }
            }
            10 -> {
                val adapter = target as AvatarAdapter
                val holder = payload as CreateOptionViewHolder
                val position = holder.getBindingAdapterPosition()
                val avatar = adapter.getItem(position) as String?
                val callback = adapter.onAvatarClick
                // With no callback set, the click is ignored. With a callback set, a null avatar
                // makes the !! throw.
                if (callback != null) {
                    callback.invoke(avatar!!)
                }
            }
            11 -> {
                val holder = payload as CreatePreviewViewHolder
                val position = holder.getBindingAdapterPosition()
                val adapter = target as KidRatingAdapter
                val item = adapter.getItem(position) as KidRatingUI
                adapter.callback.invoke(item)
            }
            12 -> {
                val fragment = target as AccessibilityFragment
                // The view model is updated first, so the preview and adapters reload from the
                // updated state.
                fragment.viewModel.updateSubtitleStyle(null)
                val binding = payload as FragmentAccessibilityBinding
                fragment.loadPreviewStyle(binding)
                fragment.populateAdapters(binding)
            }
            13 -> {
                val adapter = target as RecordingsAdapter
                val recordings = adapter.selectedPositions
                val holder = payload as RecordingViewHolder
                val bp = holder.getBindingAdapterPosition()
                // The selection set is changed before onItemClick, so the callback sees the
                // updated selection.
                toggleItem(bp, recordings)
                val position = holder.getBindingAdapterPosition()
                adapter.onItemClick.invoke(position)
            }
            14 -> {
                val adapter = target as ReminderAdapter
                val selected = adapter.checkedPositions
                val holder = payload as ReminderViewHolder
                // This uses the absolute position within the RecyclerView, while kind 13 uses the
                // position within its own adapter. These differ when the adapter is nested in a
                // ConcatAdapter.
                val pos = holder.getAbsoluteAdapterPosition()
                toggleItem(pos, selected)
                val position = holder.getAbsoluteAdapterPosition()
                adapter.onItemClick.invoke(position)
            }
            15 -> {
                val snackbar = target as Snackbar
                val listener = payload as View.OnClickListener
                Snackbar.a(snackbar, listener, v)
            }
            16 -> {
                val holder = target as ItemViewHolder
                val position = holder.getBindingAdapterPosition()
                val adapter = payload as ItemAdapter
                val item = adapter.items.get(position)
                val callback = adapter.callback
                callback.invoke(item)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
            }
            17 -> {
                val holder = target as ItemViewHolderAlt
                val position = holder.getBindingAdapterPosition()
                val adapter = payload as ItemAdapterAlt
                val item = adapter.items.get(position)
                adapter.callback.invoke(item)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
            }
            18 -> {
                val fragment = target as LinkDialogFragmentImpl
                val url = payload as String
                try {
                    // Same rule as kind 8: an empty URL is skipped, and a missing handler app is
                    // only logged.
                    if (url.length > 0) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse(url))
                        fragment.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    Log.e("b", "No a valid URL has been passed")
                }
            }
            19 -> {
                val context = target as Context
                val link = payload as LinkItem
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse(link.url))
                context.startActivity(intent)
            }
            20 -> {
                val holder = target as StackFragmentHolder
                val item = payload as StackItem
                val frag = holder.fragment
                // With no activity (fragment detached), nothing is added.
                val activity = frag.getActivity() ?: return
                val fm = activity.getSupportFragmentManager()
                // The tag check stops a second StackFragment being added when the view is tapped
                // again after an earlier add. add(fragment, tag) attaches it without a view
                // container.
                if (fm.findFragmentByTag("Z7.b") == null) {
                    val stackFragment = StackFragment()
                    val args = Bundle()
                    // The stack id goes in as a fragment argument, which the FragmentManager
                    // restores when the fragment is recreated.
                    args.putInt("stack_id", item.stackId)
                    stackFragment.arguments = args
                    fm.beginTransaction().add(stackFragment, "Z7.b").commit()
                }
            }
            else -> {
                val fragment = target as ChildFragmentOwner
                val item = payload as ChildFragmentItem
                fragment.handler.onItemClick(item)
            }
        }
    }
}
