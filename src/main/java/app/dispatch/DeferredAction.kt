package app.dispatch

import actions.BuilderAction
import app.crash.GlobalState
import app.crash.SpacedDividerDecoration
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.tooling.animation.clock.Utils_androidKt
import androidx.navigation.fragment.findNavController
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.data.models.ui.AppBarMenuActionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.restartWithFlavorTheme
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.ondemand.view.OnDemandFragment
import com.lorlerex.settings.view.SettingsFragment
import cy.com.cyta.cytavisiongo.R
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.PolymorphicKindType
import descriptors.StructureKindType
import host.FragmentHost
import kotlinx.coroutines.flow.StateFlow
import navigation.OnDemandDirections
import serializers.PolymorphicTypeSerializer
import serialsupport.ObjectBuilderAction
import serialsupport.ObjectTypeSerializer
import serialsupport.SettingsRepositoryImpl
import types.PageSource

// Runs one of several deferred actions, selected by kind, against target.
class DeferredAction(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * kind picks both the cast applied to target and the action; a target of the wrong type throws
     * ClassCastException. Kinds outside 0 to 24, negatives included, fall to the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ShaderBrushSpan.a(target as ShaderBrushSpan)
            1 -> PreviewAnimationClock.f(target as PreviewAnimationClock)
            2 -> Utils_androidKt.b(target as AnimationSpec<*>)
            3 -> {
                // The click runs only while auto-play is enabled; Unit is returned either way.
                if (GlobalState.autoPlayEnabledState.value as Boolean) {
                    (target as AppBarMenuActionItem).onClick.invoke()
                }
                Unit
            }
            4 -> {
                // A new decoration is built on every call from the host's current context.
                val context = (target as FragmentHost).requireContext()
                SpacedDividerDecoration(context)
            }
            5 -> TextAnnotatedStringNode.d(target as TextAnnotatedStringNode)
            6 -> TextStringSimpleNode.a(target as TextStringSimpleNode)
            7 -> AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
            8 -> AndroidRippleNode.a(target as AndroidRippleNode)
            9 -> SnapshotStateObserver.b(target as SnapshotStateObserver)
            10 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            11 -> WorkContinuationImpl.a(target as WorkContinuationImpl)
            12 -> (target as PreferenceUtils).getLastCancelAllTimeMillis()
            13 -> WorkManagerImpl.a(target as WorkManagerImpl)
            14 -> (target as LazyListState).layoutInfo.visibleItemsInfo
            15 -> {
                val fragment = target as KidsProfilesFragment
                // A null selection is treated as a non-admin profile, so no theme restart happens.
                val profile = (GlobalState.selectedItemStateFlow.flow as StateFlow<*>).value as ProfileItemUI?
                if (profile?.profileType == ProfileTypeUI.Admin) {
                    val activity = fragment.requireActivity()
                    // The theme restart runs before navigation, and only for an admin profile.
                    activity.restartWithFlavorTheme()
                }
                // Navigation to home always runs, whatever the profile type.
                fragment.findNavController().navigateAndClearStack(R.id.homeFragment)
                Unit
            }

            16 -> {
                (target as OnDemandFragment).findNavController().navigate(OnDemandDirections())
                Unit
            }

            17 -> {
                val fragment = target as SettingsFragment
                // While the fragment is recreating, the back navigation is skipped.
                if (!fragment.isRecreating) {
                    fragment.findNavController().navigateUp()
                }
                Unit
            }

            // Returns target unchanged.
            18 -> target
            19 -> (target as Array<*>).iterator()
            20 -> (target as Iterable<*>).iterator()
            21 -> {
                val kindType = PolymorphicKindType.OPEN
                val typeParameters = emptyArray<Descriptor>()
                val serializer = target as PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor with no type parameters, then pairs it
                // with the serializer's base class.
                val descriptor = ImageRequests.buildDescriptor(
                    "kotlinx.serialization.Polymorphic", kindType, typeParameters,
                    BuilderAction(serializer, 28)
                )
                val baseClass = serializer.baseClass
                ContextualDescriptor(descriptor, baseClass)
            }

            22 -> {
                val outer = target as ArrayList<*>
                // Only the first element is used; an empty list throws IndexOutOfBoundsException.
                val ctx = outer[0] as PageSource
                ctx.resolve()
            }

            23 -> {
                val outer = target as DescriptorImpl
                SettingsRepositoryImpl.descriptorHashCode(outer, outer.typeParameters)
            }

            24 -> {
                val kindType = StructureKindType.OBJECT
                val typeParameters = emptyArray<Descriptor>()
                val serializer = target as ObjectTypeSerializer
                // Object descriptor named "kotlin.Unit" with no type parameters.
                ImageRequests.buildDescriptor("kotlin.Unit", kindType, typeParameters, ObjectBuilderAction(serializer, 0))
            }
            else -> {
                val relay = target as AdvertisementView
                // Completion and error end the ad: hide it, stop the video and polling, report Skip.
                AdvertisementView.skip(relay)
            }
        }
    }
}
