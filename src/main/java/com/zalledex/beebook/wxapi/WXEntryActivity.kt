/*
 * Takes all of its WeChat entry behavior from WeChatEntryActivity unchanged.
 */
package com.zalledex.beebook.wxapi

import com.dravatro.kit.account.domestic.WeChatEntryActivity

class WXEntryActivity : WeChatEntryActivity()
