package zc

import com.cyreno.networking.interceptor.login.AccountManager

/** The signed-in user's ids, from AccountManager. */
object UserInfoProvider {
    fun getUserID(): String = AccountManager.userInfo?.userID.orEmpty()

    fun getMemberID(): String = AccountManager.userInfo?.memberID.orEmpty()
}
