/*
 * Hands out a kotlinx serializer chosen by the tag fixed at construction: invoke switches on the
 * tag and either builds an enum serializer from explicit serial names or returns a generated, map
 * or list serializer.
 */
package com.dravatro.kit.account
// rest of ServiceSupplier: the cases whose classes do not compile yet (first-commit form); move each into ServiceSupplier.kt as it compiles

import com.dravatro.kit.ad.AdAction
import com.dravatro.kit.audio.ExoMediaPlayer
import com.dravatro.kit.audio.PlayerRegistry
import com.dravatro.kit.audio.PlayerState
import com.dravatro.kit.music.PlaybackControlMode
import com.dravatro.kit.payment.PaymentChannel
import com.dravatro.kit.payment.PaymentErrorCode
import com.dravatro.kit.payment.ProductType
import com.dravatro.kit.payment.RecurrenceMode
import com.dravatro.kit.payment.SubscriptionOfferSerializer

import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

import playback.PlayerHub

import serializers.ValueSerializer

class ServiceSupplier(@JvmField val tag: Int) : () -> Any? {
    override fun invoke(): Any? = when (tag) {
        // The names array pairs with the entries by position, so the first entry encodes as
        // "apple"; its length and the null-annotation array's size must equal the entry count.
        0 -> createAnnotatedEnumSerializer("com.dravatro.kit.account.LoginType", LoginParams.entries.toTypedArray(), arrayOf<String?>("apple", "google", "phone", "wechat"), arrayOfNulls<Array<Annotation>>(4))
        1 -> createAnnotatedEnumSerializer("com.dravatro.kit.account.OauthType", OAuthProvider.entries.toTypedArray(), arrayOf<String?>("apple", "google", "wechat"), arrayOfNulls<Array<Annotation>>(3))
        3 -> createAnnotatedEnumSerializer("com.dravatro.kit.ad.AdAction", AdAction.entries.toTypedArray(), arrayOf<String?>("loading", "loaded", "shown", "skipClick", "error", "close", "rewardComplete", "click"), arrayOfNulls<Array<Annotation>>(8))
        // A map keyed by string whose values go through ValueSerializer.
        4 -> MapSerializer(String.serializer(), ValueSerializer)
        5 -> AdAction.serializer()
        // Tags 2 and 6-18 are in ServiceSupplier.kt.
        19 -> createAnnotatedEnumSerializer("com.dravatro.kit.payment.PaymentChannel", PaymentChannel.entries.toTypedArray(), arrayOf<String?>("wechat", "alipay", "google"), arrayOfNulls<Array<Annotation>>(3))
        20 -> PaymentErrorCode.serializer()
        // Ten names for ten entries: the first PaymentErrorCode entry is written as
        // "user_cancelled", and reordering the enum would shift every wire name.
        21 -> createAnnotatedEnumSerializer("com.dravatro.kit.payment.PaymentErrorCode", PaymentErrorCode.entries.toTypedArray(), arrayOf<String?>("user_cancelled", "network", "invalid_product", "not_available", "not_installed", "billing_unavailable", "already_owned", "pending", "internal", "unknown"), arrayOfNulls<Array<Annotation>>(10))
        // Tags 22, 24 and 26 all return the ProductType.serializer() result.
        22 -> ProductType.serializer()
        23 -> PaymentChannel.serializer()
        24 -> ProductType.serializer()
        25 -> RecurrenceMode.serializer()
        26 -> ProductType.serializer()
        // A JSON array whose items use SubscriptionOfferSerializer.
        27 -> ListSerializer(SubscriptionOfferSerializer)
        // Any tag not matched here, 29 for one, falls to the else branch below and gets the
        // RecurrenceMode enum serializer.
        28 -> createAnnotatedEnumSerializer("com.dravatro.kit.payment.ProductType", ProductType.entries.toTypedArray(), arrayOf<String?>("consumable", "non_consumable", "subscription"), arrayOfNulls<Array<Annotation>>(3))
        else -> createAnnotatedEnumSerializer("com.dravatro.kit.payment.RecurrenceMode", RecurrenceMode.entries.toTypedArray(), arrayOf<String?>("infinite_recurring", "finite_recurring", "non_recurring"), arrayOfNulls<Array<Annotation>>(3))
    }
}
