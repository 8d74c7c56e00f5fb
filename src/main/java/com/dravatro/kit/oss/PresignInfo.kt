package com.dravatro.kit.oss

import kotlinx.serialization.Serializable

/**
 * The custom serializer compares against these defaults, so both must change together.
 */
@Serializable(with = PresignInfoSerializer::class)
data class PresignInfo (val method:String="",val url:String="",val expiration:Long=0,val signedHeaders:SignedHeader?=null)
