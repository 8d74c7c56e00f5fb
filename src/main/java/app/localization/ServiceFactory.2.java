/*
 * Continues ServiceFactory.invoke(), where the index set at construction picks which object is
 * built. These cases produce Coil image-loading pieces (a disk cache, fetcher and decoder factory
 * lists, and service-loaded iterators), a string built from CharCodes, and gg.d_2 objects around
 * MenuSerializer.
 */
package app.localization;

import app.network.GetClient;
import app.network.TokenClient;
import app.network2.NetworkEnvironment;

import android.os.StatFs;

import androidx.annotation.NonNull;
import androidx.compose.ui.node.m_2;

import app.dispatch.d0_2;

import coil3.f0_2;
import coil3.network.o;

import com.zalledex.beebook.CharCodes;
import com.zalledex.beebook.jscore.MenuSerializer;

import app.core.h0_2;
import app.core.r1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.n0_2;

import lg.g0_2;
import lg.s_2;
import lg.z_2;

import tf.n_2;

import ze.m0_2;
import ze.p_2;

public final class ServiceFactory implements nf.a_2 {
    // The field and the constructor are in ServiceFactory.java.

    @Override
    @NonNull
    public final Object invoke() {
      switch(this.index) {
      // Cases 0-16, 25, 26 and the default are in ServiceFactory.java.
      case 17:
         return (coil3.disk.k_2)coil3.disk.l_2.a.getValue();
      case 18: {
         coil3.util.h.INSTANCE.getClass();
         // The source list from coil3.util.h.a is first passed through d0_2.q0 with m_2(6), and
         // each remaining element can yield one entry.
         List targets = d0_2.q0((List)coil3.util.h.a.getValue(), new m_2(6));
         ArrayList result = new ArrayList<>();
         int size = targets.size();

         for(int i = 0; i < size; ++i) {
            ((coil3.network.okhttp.internal.c_2)targets.get(i)).getClass();
            o2.a_2 clientFactory = new o2.a_2(6);
            o fetcherFactory = new o(clientFactory);
            // Each entry pairs a new fetcher factory of type o with the KClass of f0_2; a null
            // KClass skips the element.
            KClass type = Reflection.getOrCreateKotlinClass(f0_2.class);
            p_2 entry;
            if (type == null) {
               entry = null;
            } else {
               entry = new p_2(fetcherFactory, type);
            }

            if (entry != null) {
               result.add(entry);
            }
         }

         return result;
      }
      case 19: {
         coil3.util.h.INSTANCE.getClass();
         List targets = d0_2.q0((List)coil3.util.h.b.getValue(), new m_2(7));
         ArrayList result = new ArrayList<>();
         int size = targets.size();

         for(int i = 0; i < size; ++i) {
            ((z5.a_2)targets.get(i)).getClass();
            // One new y5.c_2 is added per element, so the result size equals the filtered list
            // size.
            result.add(new y5.c_2());
         }

         return result;
      }
      case 20: {
         z_2 fileSystem = s_2.a;
         n0_2 dispatchers = n0_2.INSTANCE;
         ag.f_2 dispatcher = ag.f_2.INSTANCE;
         g0_2 directory = s_2.b.e("coil3_disk_cache");
         // 10485760 bytes (10 × 1024 × 1024) is kept if anything in the try block throws.
         long maxSize = 10485760L;

         try {
            File file = directory.toFile();
            // The directory is created before StatFs reads it, because StatFs needs an existing
            // path.
            file.mkdir();
            String absolutePath = file.getAbsolutePath();
            StatFs stats = new StatFs(absolutePath);
            long blockCount = stats.getBlockCountLong();
            // The candidate is 2% of the volume's total bytes, computed in double and truncated.
            // For example, 4096-byte blocks × 15,625,000 blocks = 64,000,000,000 bytes gives
            // 1,280,000,000, which j receives together with 10485760 and 262144000.
            maxSize = com.bytedance.sdk.openadsdk.g0_2.j((long)(0.02 * (stats.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
         } catch (Exception ignored) {
            // 无法读取存储信息时保留默认大小
         }

         return new coil3.disk.k_2(maxSize, directory, fileSystem, dispatcher);
      }
      case 21:
         return coil3.network.f_2.a;
      case 22: {
         Iterator iterator;
         try {
            // Any Throwable raised while building the iterator is rethrown as
            // ServiceConfigurationError, keeping its message and cause.
            iterator = Arrays.asList(new coil3.network.okhttp.internal.c_2[]{new coil3.network.okhttp.internal.c_2()}).iterator();
         } catch (Throwable error) {
            String message = error.getMessage();
            throw new ServiceConfigurationError(message, error);
         }

         // The single-element iterator goes through n_2.F, n_2.S and q6.a_2.g, and that result is
         // returned.
         return q6.a_2.g(n_2.S(n_2.F(iterator)));
      }
      case 23: {
         Iterator iterator;
         try {
            iterator = Arrays.asList(new z5.a_2[]{new z5.a_2()}).iterator();
         } catch (Throwable error) {
            String message = error.getMessage();
            throw new ServiceConfigurationError(message, error);
         }

         return q6.a_2.g(n_2.S(n_2.F(iterator)));
      }
      case 24: {
         int[] codes = CharCodes.codes;
         ArrayList<Character> chars = new ArrayList<>(20);

         // Reads the first 20 entries of CharCodes.codes and XORs each with 0x2b; a shorter array
         // throws ArrayIndexOutOfBoundsException.
         for(int i = 0; i < 20; ++i) {
            chars.add(Character.valueOf((char)(codes[i] ^ 0x2b)));
         }

         // The Character list is copied into a char array one element at a time to build the
         // returned String.
         char[] result = new char[chars.size()];
         Iterator<Character> iterator = chars.iterator();
         int position = 0;

         while(iterator.hasNext()) {
            result[position] = iterator.next();
            ++position;
         }

         return new String(result);
      }
      case 27:
         // Indices 27 and 28 construct the same thing: a new gg.d_2 over MenuSerializer.INSTANCE
         // with 0.
         return new gg.d_2(MenuSerializer.INSTANCE, 0);
      case 28:
         return new gg.d_2(MenuSerializer.INSTANCE, 0);
      }
   }
}
