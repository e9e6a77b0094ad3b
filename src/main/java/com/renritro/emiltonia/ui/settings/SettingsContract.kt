/*
 * Settings view callbacks for user data, logout and rename results; the presenter adds nothing
 * beyond the base contract.
 */
package com.renritro.emiltonia.ui.settings

import com.renritro.emiltonia.ui.base.BaseContract

interface SettingsContract : BaseContract {
    interface View: BaseContract.View {
        fun setData(userName: String?, email: String?)
        fun logoutSuccess()
        fun onNameUpdated()
    }

    interface Presenter : BaseContract.Presenter<View>
}
