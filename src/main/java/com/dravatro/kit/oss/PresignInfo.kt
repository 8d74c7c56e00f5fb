package com.dravatro.kit.oss

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a presign entry may leave any out.
 */
@Serializable
data class PresignInfo (val method:String="",val url:String="",val expiration:Long=0,val signedHeaders:SignedHeader?=null)
