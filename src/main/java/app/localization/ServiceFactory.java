package app.localization;

import app.network.GetClient;
import app.network.TokenClient;
import app.network2.NetworkEnvironment;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Single nf.a_2 implementation whose invoke() result is chosen by index. Callers must pass the
 * index of the value they expect, and any index outside 0–28 returns Unit.INSTANCE.
 */
public final class ServiceFactory implements Function0 {
    public final int index;

    public ServiceFactory(int index) {
      this.index = index;
   }

    @Override
    @NonNull
    public final Object invoke() {
      switch(this.index) {
      // Cases 0–14 return fixed language tags. The getClass() calls only touch the holder instance
      // and do not change the result.
      case 0:
         ItemWrapper.Companion.getClass();
         return "nb";
      case 1:
         ItemWrapper.Companion.getClass();
         return "pl";
      case 2:
         ItemWrapper.Companion.getClass();
         return "pt";
      case 3:
         ChineseLocales.INSTANCE.getClass();
         return "zh-Hans";
      case 4:
         ChineseLocales.INSTANCE.getClass();
         return "zh-Hant";
      case 5:
         ChineseLocales.INSTANCE.getClass();
         return "zh-HK";
      case 6:
         EnglishLocales.INSTANCE.getClass();
         return "en";
      case 7:
         EnglishLocales.INSTANCE.getClass();
         return "en-GB";
      case 8:
         EnglishLocales.INSTANCE.getClass();
         return "en-AU";
      case 9:
         EnglishLocales.INSTANCE.getClass();
         return "en-CA";
      case 10:
         EnglishLocales.INSTANCE.getClass();
         return "en-IN";
      case 11:
         EnglishLocales.INSTANCE.getClass();
         return "en-IE";
      case 12:
         EnglishLocales.INSTANCE.getClass();
         return "en-NZ";
      case 13:
         EnglishLocales.INSTANCE.getClass();
         return "en-SG";
      case 14:
         EnglishLocales.INSTANCE.getClass();
         return "en-ZA";
      case 15:
         GetClient.Companion.getClass();
         return new GetClient((NetworkEnvironment)GetClient.factory.getValue());
      case 16:
         TokenClient.Companion.getClass();
         return new TokenClient((NetworkEnvironment)TokenClient.factory.getValue());
      // Cases 17-24 (coil's disk cache, fetcher and decoder factories, the CharCodes string) and
      // 27-28 (Menu list serializers) in the first commit build on coil internals and classes this
      // tree does not have yet; they come back with those.
      case 25: {
         KSerializer stringSerializer = StringSerializer.INSTANCE;
         // The same string serializer serves both type arguments.
         return BuiltinSerializersKt.MapSerializer(stringSerializer, stringSerializer);
      }
      case 26:
         return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
      default:
         return Unit.INSTANCE;
      }
   }
}
