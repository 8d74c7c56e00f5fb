package com.zalledex.beebook

// 打包在 assets/webapps 下的 WebApp：描述文件名与安装包文件名。
data class BundledApp(val jsonName: String, val webappName: String)
