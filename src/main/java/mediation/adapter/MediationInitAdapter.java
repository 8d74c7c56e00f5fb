/*
 * Runs mediation SDK initialization for one ad network adapter when applyFunction receives request
 * type 8100. It reads the init ValueSet and derives a privacy set and a mediation set from it. It
 * logs the init, privacy and mediation values section by section. It then picks an adapter: a
 * custom class named in the values, a built-in factory chosen by network name, or a class loaded
 * by name. The chosen adapter receives the app context and the raw init values through
 * callInitFunction, and the method returns true on success, false on any thrown error, and null
 * for other types or the custom-config branch.
 */
package mediation.adapter;

import android.util.SparseArray;

import androidx.appcompat.app.t0_2;

import com.lorradex.bridge.AdapterBase;
import com.lorradex.ad.ObjectConverter;
import com.lorradex.logging.MediationLogger;
import com.lorradex.runtime.AdRuntime;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import util.value.Point2D;
import util.value.ValueUnwrapper;

import config.CustomAdapterConfig;

import registry.AdapterRegistry;

import app.parcel.AdapterFactories;

import org.json.JSONObject;

/**
 * Answers typed requests through applyFunction and keeps no fields, so each init call works only
 * from the ValueSet it is given.
 */
public final class MediationInitAdapter extends AdapterBase {
   // Passes the init parameters to an adapter that accepts them as a function.
   public static void callInitFunction(Object target, ValueSet values) {
      // Targets that are not a Function are skipped silently, and the callers still return true
      // afterwards.
      if (target instanceof Function) {
         Function function = (Function) target;
         // The array is the adapter's only input: the app context at 8009, the raw sparse array of
         // values at 8424 (null when values is null), and reserved keys -99999987 and -99999985
         // holding 8240 and Void.class.
         SparseArray array = new SparseArray<>();
         array.put(8009, TTAppContextHolder.getContext());
         array.put(8424, values == null ? null : values.sparseArray());
         array.put(-99999987, 8240);
         array.put(-99999985, Void.class);
         // The result of apply is discarded.
         function.apply(array);
      }
   }

   @Override
   public final Object applyFunction(int type, ValueSet values, Class returnType) {
      // Only request type 8100 is handled; every other type falls through to the null at the end.
      if (type == 8100) {
         // initConfig keeps the init values in b, and when values is non-null it also keeps the
         // sets read from keys 8457 and 8475 in d and c; later sections read these fields back.
         t0_2 initConfig = new t0_2(23, false);
         initConfig.b = values;
         if (values != null) {
            // Key 8457 ends up read as the mediation set and key 8475 as the privacy set, going by
            // the sections that use d and c below.
            initConfig.d = AdRuntime.wrap(values.objectValue(8457, SparseArray.class)).getValues();
            initConfig.c = AdRuntime.wrap(values.objectValue(8475, SparseArray.class)).getValues();
         }

         MediationLogger.log("MEDIATION_LOG", "---------  sdk 初始化信息 start ----");
         // isDebug falls back to false when values is null; the reads after it are gated on
         // initConfig.S() instead, logging empty strings, null, 0 or false when that is false.
         MediationLogger.log("MEDIATION_LOG", "isDebug：" + (values != null && values.booleanValue(1)));
         MediationLogger.log("MEDIATION_LOG", "getClassName：" + (initConfig.S() ? values.stringValue(8010) : ""));
         MediationLogger.log("MEDIATION_LOG", "getAppId：" + (initConfig.S() ? values.stringValue(3) : null));
         MediationLogger.log("MEDIATION_LOG", "getAppName：" + (initConfig.S() ? values.stringValue(8) : ""));
         MediationLogger.log("MEDIATION_LOG", "getADNName：" + (initConfig.S() ? values.stringValue(8003) : ""));
         MediationLogger.log("MEDIATION_LOG", "getAppKey：" + (initConfig.S() ? values.stringValue(8005) : ""));
         MediationLogger.log("MEDIATION_LOG", "getInitCallback：" + (initConfig.S() ? ObjectConverter.convert(values.objectValue(8300, Object.class)) : null));
         MediationLogger.log("MEDIATION_LOG", "getAgeGroup：" + (initConfig.S() ? values.intValue(7) : 0));
         MediationLogger.log("MEDIATION_LOG", "isCustom：" + (initConfig.S() ? values.booleanValue(8098) : false));
         // A CustomAdapterConfig under key 8099 hands the whole init to
         // AdapterRegistry.handleCustomInit and returns null, so no privacy or mediation logging
         // and no adapter loading happen on that path.
         if (initConfig.S() && values.objectValue(8099, CustomAdapterConfig.class) != null) {
            AdapterRegistry.handleCustomInit();
            return null;
         } else {
            MediationLogger.log("MEDIATION_LOG", "getCustomInitConfig：null");
            MediationLogger.log("MEDIATION_LOG", "getCustomInitMap：" + (initConfig.S() ? (Map)values.objectValue(8400, Map.class) : null));
            MediationLogger.log("MEDIATION_LOG", "getCustomGMConfiguration：" + (initConfig.S() ? ObjectConverter.convert(values.objectValue(8401, Object.class)) : null));
            // The adapter version strings only require values to be non-null, not initConfig.S().
            MediationLogger.log("MEDIATION_LOG", "getKsAdapterVersion：" + (values != null ? values.stringValue(8410) : ""));
            MediationLogger.log("MEDIATION_LOG", "getGromoreVersion：" + (values != null ? values.stringValue(8411) : ""));
            MediationLogger.log("MEDIATION_LOG", "getAdmobAdapterVersion：" + (values != null ? values.stringValue(8412) : ""));
            MediationLogger.log("MEDIATION_LOG", "getBaiduAdapterVersion：" + (values != null ? values.stringValue(8413) : ""));
            MediationLogger.log("MEDIATION_LOG", "getGdtAdapterVersion：" + (values != null ? values.stringValue(8414) : ""));
            MediationLogger.log("MEDIATION_LOG", "getKlevinAdapterVersion：" + (values != null ? values.stringValue(8415) : ""));
            MediationLogger.log("MEDIATION_LOG", "getMintegralAdapterVersion：" + (values != null ? values.stringValue(8416) : ""));
            MediationLogger.log("MEDIATION_LOG", "getSigmobAdapterVersion：" + (values != null ? values.stringValue(8417) : ""));
            MediationLogger.log("MEDIATION_LOG", "getUnityAdapterVersion：" + (values != null ? values.stringValue(8418) : ""));
            MediationLogger.log("MEDIATION_LOG", "getMap：" + (values == null ? new HashMap() : (Map)values.objectValue(8425, Map.class)));
            MediationLogger.log("MEDIATION_LOG", "---------  sdk 初始化信息 end ----");
            MediationLogger.log("MEDIATION_LOG", "---------  sdk 隐私设置 start ----");
            // privacy may be null; every flag read through privacy.booleanValue then logs true and
            // every string logs empty, so an absent set reads as permitted.
            ValueSet privacy = (ValueSet) initConfig.c;
            MediationLogger.log("MEDIATION_LOG", "isCanUseLocation：" + (privacy == null || privacy.booleanValue(8024)));

            Point2D location = null;
            if (privacy != null) {
               // The object under 8312 is used only if it is also a Supplier whose result is a
               // SparseArray; keys 8481 and 8482 of that array become the two coordinates, each
               // with 0.0 as the fallback handed to ValueUnwrapper.
               Function<SparseArray<Object>, Object> function = ObjectConverter.convert(privacy.objectValue(8312, Object.class));
               if (function != null) {
                  Object result = null;
                  if (function instanceof Supplier) {
                     result = ((Supplier)function).get();
                  }

                  if (result instanceof SparseArray) {
                     SparseArray array = (SparseArray)result;
                     // Point2D.x carries the latitude and y the longitude, as the two log lines
                     // below show.
                     location = new Point2D((double)ValueUnwrapper.unwrap(array.get(8481), Double.class, 0.0), (double)ValueUnwrapper.unwrap(array.get(8482), Double.class, 0.0));
                  }
               }
            }

            if (location != null) {
               MediationLogger.log("MEDIATION_LOG", "getLocation getLatitude：" + location.x);
               MediationLogger.log("MEDIATION_LOG", "getLocation getLongitude：" + location.y);
            } else {
               MediationLogger.log("MEDIATION_LOG", "getLocation is null");
            }

            MediationLogger.log("MEDIATION_LOG", "appList：" + (privacy == null || privacy.booleanValue(8026)));
            MediationLogger.log("MEDIATION_LOG", "isCanUsePhoneState：" + (privacy == null || privacy.booleanValue(8023)));

            // Stays false when the supplier cannot be read, and FALSE is also the fallback handed
            // to ValueUnwrapper for key 8027.
            boolean limitPersonalAds = false;
            if (privacy != null) {
               // The object under 8311 is converted and its get() called anew for each value read
               // from it: here 8027, then 8476, 8477, 8478 and 8028 below.
               Function<SparseArray<Object>, Object> function = ObjectConverter.convert(privacy.objectValue(8311, Object.class));
               if (function != null) {
                  Object result = null;
                  if (function instanceof Supplier) {
                     result = ((Supplier)function).get();
                  }

                  if (result instanceof SparseArray) {
                     limitPersonalAds = (Boolean)ValueUnwrapper.unwrap(((SparseArray)result).get(8027), Boolean.class, Boolean.FALSE);
                  }
               }
            }
            MediationLogger.log("MEDIATION_LOG", "isLimitPersonalAds：" + limitPersonalAds);
            MediationLogger.log("MEDIATION_LOG", "getDevImei：" + (privacy == null ? "" : privacy.stringValue(8484)));
            MediationLogger.log("MEDIATION_LOG", "isCanUseWifiState：" + (privacy == null || privacy.booleanValue(8480)));
            MediationLogger.log("MEDIATION_LOG", "getMacAddress：" + (privacy == null ? "" : privacy.stringValue(8487)));
            MediationLogger.log("MEDIATION_LOG", "isCanUseWriteExternal：" + (privacy == null || privacy.booleanValue(8025)));
            MediationLogger.log("MEDIATION_LOG", "isCanUseAndroidId：" + (privacy == null || privacy.booleanValue(8479)));
            MediationLogger.log("MEDIATION_LOG", "getAndroidId：" + (privacy == null ? "" : privacy.stringValue(8485)));
            MediationLogger.log("MEDIATION_LOG", "isCanUseMessage：" + (privacy == null || privacy.booleanValue(8562)));

            // Falls back to an empty list only when the privacy values cannot be read at all.
            List appList = null;
            // appListRead separates an unreadable supplier from a readable array that lacks 8476.
            // For example, a supplier returning an empty SparseArray sets appListRead true but
            // leaves appList null, so the log shows null and the loop is skipped.
            boolean appListRead = false;
            if (privacy != null) {
               Function<SparseArray<Object>, Object> function = ObjectConverter.convert(privacy.objectValue(8311, Object.class));
               if (function != null) {
                  Object result = null;
                  if (function instanceof Supplier) {
                     result = ((Supplier)function).get();
                  }

                  if (result instanceof SparseArray) {
                     appList = (List)ValueUnwrapper.unwrap(((SparseArray)result).get(8476), List.class, null);
                     appListRead = true;
                  }
               }
            }
            if (!appListRead) {
               appList = new LinkedList<>();
            }

            MediationLogger.log("MEDIATION_LOG", "getAppList：" + String.valueOf(appList));
            // The null check covers the read-but-missing case above; each item is cast to String
            // as the loop iterates.
            if (appList != null) {
               for (String item : (List<String>)appList) {
                  MediationLogger.log("MEDIATION_LOG", "getAppList item: " + item);
               }
            }

            // Same pattern as appList for key 8477: an empty list if the supplier cannot be read,
            // null if the array lacks the key.
            List devImeis = null;
            boolean devImeisRead = false;
            if (privacy != null) {
               Function<SparseArray<Object>, Object> function = ObjectConverter.convert(privacy.objectValue(8311, Object.class));
               if (function != null) {
                  Object result = null;
                  if (function instanceof Supplier) {
                     result = ((Supplier)function).get();
                  }

                  if (result instanceof SparseArray) {
                     devImeis = (List)ValueUnwrapper.unwrap(((SparseArray)result).get(8477), List.class, null);
                     devImeisRead = true;
                  }
               }
            }
            if (!devImeisRead) {
               devImeis = new LinkedList<>();
            }

            MediationLogger.log("MEDIATION_LOG", "getDevImeis：" + String.valueOf(devImeis));
            if (devImeis != null) {
               for (String item : (List<String>)devImeis) {
                  MediationLogger.log("MEDIATION_LOG", "getDevImeis item: " + item);
               }
            }

            MediationLogger.log("MEDIATION_LOG", "getDevOaid：" + (privacy == null ? "" : privacy.stringValue(8486)));
            // Starts true, unlike limitPersonalAds. An unreadable supplier therefore logs true,
            // while a readable array lacking 8478 logs false through the FALSE fallback.
            boolean canUseOaid = true;
            if (privacy != null) {
               Function<SparseArray<Object>, Object> function = ObjectConverter.convert(privacy.objectValue(8311, Object.class));
               if (function != null) {
                  Object result = null;
                  if (function instanceof Supplier) {
                     result = ((Supplier)function).get();
                  }

                  if (result instanceof SparseArray) {
                     canUseOaid = (Boolean)ValueUnwrapper.unwrap(((SparseArray)result).get(8478), Boolean.class, Boolean.FALSE);
                  }
               }
            }
            MediationLogger.log("MEDIATION_LOG", "isCanUseOaid：" + canUseOaid);
            // Reads key 8480, the same flag logged above as isCanUseWifiState.
            MediationLogger.log("MEDIATION_LOG", "isCanUseMacAddress：" + (privacy == null || privacy.booleanValue(8480)));
            // Same defaults as canUseOaid: true when the supplier cannot be read, false when its
            // array lacks 8028.
            boolean programmaticRecommend = true;
            if (privacy != null) {
               Function<SparseArray<Object>, Object> function = ObjectConverter.convert(privacy.objectValue(8311, Object.class));
               if (function != null) {
                  Object result = null;
                  if (function instanceof Supplier) {
                     result = ((Supplier)function).get();
                  }

                  if (result instanceof SparseArray) {
                     programmaticRecommend = (Boolean)ValueUnwrapper.unwrap(((SparseArray)result).get(8028), Boolean.class, Boolean.FALSE);
                  }
               }
            }
            MediationLogger.log("MEDIATION_LOG", "isProgrammaticRecommend：" + programmaticRecommend);
            MediationLogger.log("MEDIATION_LOG", "isCanUsePermissionRecordAudio：" + (privacy == null || privacy.booleanValue(8549)));
            MediationLogger.log("MEDIATION_LOG", "---------  sdk 隐私设置 end ----");
            MediationLogger.log("MEDIATION_LOG", "---------  sdk 聚合信息 start ----");
            // mediation is null when values was null; its booleans then log false and its strings
            // empty, the opposite of the privacy defaults.
            ValueSet mediation = (ValueSet) initConfig.d;
            MediationLogger.log("MEDIATION_LOG", "getHttps：" + (mediation != null && mediation.booleanValue(8458)));
            MediationLogger.log("MEDIATION_LOG", "getWxAppId：" + (mediation == null ? "" : mediation.stringValue(8459)));
            MediationLogger.log("MEDIATION_LOG", "getPublisherDid：" + (mediation == null ? "" : mediation.stringValue(8460)));
            MediationLogger.log("MEDIATION_LOG", "isOpenAdnTest：" + (mediation == null ? false : mediation.booleanValue(8461)));
            MediationLogger.log(
               "MEDIATION_LOG",
               "getMediationConfigUserInfoForSegment：" + (mediation == null ? null : ObjectConverter.convert(mediation.objectValue(8310, Object.class)))
            );
            MediationLogger.log("MEDIATION_LOG", "getLocalExtra：" + (mediation == null ? new HashMap() : (Map)mediation.objectValue(8462, Map.class)));
            MediationLogger.log("MEDIATION_LOG", "getCustomLocalConfig：" + (mediation == null ? null : (JSONObject)mediation.objectValue(8463, JSONObject.class)));
            MediationLogger.log("MEDIATION_LOG", "getOpensdkVer：" + (mediation == null ? "" : mediation.stringValue(8464)));
            MediationLogger.log("MEDIATION_LOG", "isWxInstalled：" + (mediation == null ? false : mediation.booleanValue(8465)));
            MediationLogger.log("MEDIATION_LOG", "isSupportH265：" + (mediation == null ? false : mediation.booleanValue(8466)));
            MediationLogger.log("MEDIATION_LOG", "isSupportSplashZoomout：" + (mediation == null ? false : mediation.booleanValue(8467)));
            MediationLogger.log("MEDIATION_LOG", "---------  sdk 聚合信息 end ----");

            // Set once the custom adapter class is used; a missing custom class gets no version warning.
            boolean customAdapter = false;
            // Failures in class loading, in instantiation and in the adapter's own apply all reach
            // the catch below and turn into false.
            try {
               Class adapterClass;
               // The custom path needs both flag 8098 true and a non-null set under 8545; the
               // class name then comes from key 8536 of that set.
               if ((initConfig.S() ? ((ValueSet) initConfig.b).booleanValue(8098) : false)
                     && (initConfig.S() ? AdRuntime.wrap(((ValueSet) initConfig.b).objectValue(8545, SparseArray.class)).getValues() : null) != null) {
                  customAdapter = true;
                  adapterClass = Class.forName((initConfig.S()
                        ? AdRuntime.wrap(((ValueSet) initConfig.b).objectValue(8545, SparseArray.class)).getValues()
                        : null).stringValue(8536));
               } else {
                  ValueSet initValues = (ValueSet) initConfig.b;
                  // builtIn needs the key under 8560 and the network name under 8003 both
                  // non-null, and AdapterFactories.isBuiltIn must accept the pair.
                  String builtInKey = initValues != null ? initValues.stringValue(8560) : null;
                  String adnName = initConfig.S() ? ((ValueSet) initConfig.b).stringValue(8003) : "";
                  boolean builtIn = builtInKey != null && adnName != null ? AdapterFactories.isBuiltIn(builtInKey, adnName) : false;
                  Function factory = null;
                  if (builtIn && adnName != null) {
                     // Eight network names map to factories; any other name leaves factory null
                     // and falls through to loading a class by name.
                     switch (adnName) {
                        case "sigmob":
                           factory = AdapterFactories.SIGMOB;
                           break;
                        case "xiaomi":
                           factory = AdapterFactories.XIAOMI;
                           break;
                        case "ks":
                           factory = AdapterFactories.KS;
                           break;
                        case "gdt":
                           factory = AdapterFactories.GDT;
                           break;
                        case "admob":
                           factory = AdapterFactories.ADMOB;
                           break;
                        case "baidu":
                           factory = AdapterFactories.BAIDU;
                           break;
                        case "unity":
                           factory = AdapterFactories.UNITY;
                           break;
                        case "mintegral":
                           factory = AdapterFactories.MINTEGRAL;
                           break;
                        default:
                           factory = null;
                           break;
                     }
                  }

                  if (factory != null) {
                     // The factory gets the same two reserved keys as the array in
                     // callInitFunction, here holding 10000 and Object.class, and whatever it
                     // returns is passed on as the adapter target.
                     SparseArray array = new SparseArray<>();
                     array.put(-99999987, 10000);
                     array.put(-99999985, Object.class);
                     callInitFunction(factory.apply(array), values);
                     return true;
                  }

                  // When initConfig.S() is false the name is empty, so Class.forName throws
                  // ClassNotFoundException and the catch logs the warning and returns false.
                  adapterClass = Class.forName(initConfig.S() ? ((ValueSet) initConfig.b).stringValue(8010) : "");
               }

               // newInstance needs an accessible no-argument constructor; if it fails, the catch
               // below returns false.
               callInitFunction(adapterClass.newInstance(), values);
               return true;
            } catch (Throwable e) {
               MediationLogger.logError(e);
               // The warning goes out only for a missing class on the built-in or by-name paths; a
               // missing custom class, such as a wrong name under 8536, only logs the error.
               if ((e instanceof ClassNotFoundException || e instanceof NoClassDefFoundError) && !customAdapter) {
                  MediationLogger.warn(
                     "TTMediationSDK",
                     "\u5f53\u524d\u63a5\u5165\u7684ADN-Adapter\u7248\u672c\u53ef\u80fd\u4e0d\u9002\u914d\uff0c68\u7248\u672c\u8d77SDK\u548c\u6240\u6709Adapter\u90fd\u9700\u8981\u5347\u7ea7\uff0c\u8bf7\u68c0\u67e5\u63a5\u5165\u7684\u7248\u672c\u662f\u5426\u6b63\u786e"
                  );
               }
               return false;
            }
         }
      }

      return null;
   }

   /**
    * Always returns null; this adapter supplies no values of its own.
    */
   @Override
   public final SparseArray get() {
      return null;
   }
}
