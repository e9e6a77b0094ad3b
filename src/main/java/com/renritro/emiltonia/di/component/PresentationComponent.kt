/*
 * Presentation-scoped Dagger subcomponent that injects the app's screens and two tutorial
 * fragments, using bindings from PresentationModule. Callers get a Builder from the root graph,
 * supply the module, call build, then pass each screen to its matching inject method.
 */
package com.renritro.emiltonia.di.component

import com.renritro.emiltonia.di.module.PresentationModule
import com.renritro.emiltonia.di.scope.PresentationScope
import com.renritro.emiltonia.ui.add.baby.AddBabyActivity
import com.renritro.emiltonia.ui.auth.login.LoginActivity
import com.renritro.emiltonia.ui.auth.privacy.PrivacyPolicyActivity
import com.renritro.emiltonia.ui.auth.registration.RegistrationActivity
import com.renritro.emiltonia.ui.edit.EditBabyActivity
import com.renritro.emiltonia.ui.graph.GraphActivity
import com.renritro.emiltonia.ui.main.MainActivity
import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity
import com.renritro.emiltonia.ui.scale.scaling.AddScalingActivity
import com.renritro.emiltonia.ui.settings.SettingsActivity
import com.renritro.emiltonia.ui.settings.devices.DevicesActivity
import com.renritro.emiltonia.ui.share.ShareActivity
import com.renritro.emiltonia.ui.shareInfo.ShareInfoActivity
import com.renritro.emiltonia.ui.splash.SplashActivity
import com.renritro.emiltonia.ui.tutorial.TutorialActivity
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoFragment
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoTwoFragment
import com.renritro.emiltonia.ui.view.ViewBabyActivity
import com.renritro.emiltonia.ui.view.invite.ViewInviteActivity
import com.renritro.emiltonia.ui.who.graph.WhoGraphActivity
import dagger.Subcomponent

/**
 * Bindings marked with this scope exist once per built PresentationComponent, so two screens share
 * them only if both are injected from the same instance.
 */
@PresentationScope
@Subcomponent(modules = [PresentationModule::class])
interface PresentationComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Supplies the module the graph reads presentation bindings from; Dagger's generated build
         * fails if a module that needs constructor arguments was never set.
         */
        fun presentationModule(module: PresentationModule): Builder

        fun build(): PresentationComponent
    }

    fun inject(activity: RegistrationActivity)
    fun inject(activity: SplashActivity)
    fun inject(activity: LoginActivity)

    fun inject(activity: GraphActivity)
    fun inject(activity: WhoGraphActivity)

    fun inject(mainActivity: MainActivity)

    fun inject(prepareScaleActivity: PrepareScaleActivity)
    fun inject(activity: AddScalingActivity)

    fun inject(settingsActivity: SettingsActivity)
    fun inject(shareActivity: ShareActivity)
    fun inject(shareInfoActivity: ShareInfoActivity)
    fun inject(privacyPolicyActivity: PrivacyPolicyActivity)
    fun inject(viewBabyActivity: ViewBabyActivity)
    fun inject(viewInviteActivity: ViewInviteActivity)

    fun inject(tutorialActivity: TutorialActivity)
    fun inject(tutorialInfoFragment: TutorialInfoFragment)
    fun inject(tutorialInfoTwoFragment: TutorialInfoTwoFragment)

    fun inject(addBabyActivity: AddBabyActivity)
    fun inject(editBabyActivity: EditBabyActivity)

    fun inject(activity: DevicesActivity)
}
