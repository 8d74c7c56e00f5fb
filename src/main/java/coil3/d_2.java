/*
 * Shares five untyped fields among unrelated roles chosen by the constructor; each method casts
 * those fields to the types its own role stored, so a method called under another role fails on
 * its casts. In the timed-text role it keeps a node tree, style, region and image maps, and a
 * sorted array of event times, and answers index and time queries and builds the cues shown at a
 * time. In the reveal role it draws a circular reveal, a scrim and an overlay drawable on a view
 * group, and rewrites the reveal state. In the keyed-value role it stores values and pushes each
 * update to flows registered under the same key. The g method queries a remote id service over a
 * binder transaction, caching the package name and signing fingerprint between calls.
 */
package coil3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.f2_2;
import androidx.compose.ui.platform.z3_2;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.analytics3.EventTracker;
import cache.SchemaCache;
import app.dispatch.ListUtils;
import app.dispatch.TaggedInvoker;
import config.DefaultConfig;
import cues.Cue;
import cues.CueBuilder;
import fetch.FetcherFactory;
import app.utils.MiscUtils;
import handlers.OwnerCallback;
import mapping.Mapper;
import naming.NamingMode;
import naming.NamingStrategy;
import oaid.OpenIdProxy;
import oaid.OpenIdService;
import app.openid.IdInterface;
import app.openid.RemoteProxy;
import app.reveal.CircularRevealWidget;
import app.reveal.RevealInfo;
import search.BinarySearch;
import serial.Serializers;
import subtitles.Subtitle;
import timedtext.RemovableSpan;
import timedtext.TimedTextNode;
import timedtext.TimedTextRegion;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.f0_2;
import kotlinx.coroutines.flow.z0_2;

public final class d_2 implements Subtitle {

    /**
     * Set by each constructor (0, 2, 4, 6, 7, or the kind passed to d_2(int)) and read only by g,
     * to choose the binder proxy type; no other method checks it.
     */
    public final int a;
    /**
     * Meaning of b through f depends on the constructor; for example b is the timed-text root
     * under role 7 and the reveal widget under role 2.
     */
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    /**
     * Copies the given map into b as the current values; c, d and e start as empty maps, and f
     * holds a z3_2 bound to this object. Later, k writes into b and notifies any flows found under
     * the same key in d and e.
     */
    public d_2(Map target) {
        this.a = 6;
        
        // Throws NullPointerException for a null map before anything is copied.
        target.getClass();
        b = new LinkedHashMap<>(target);
        c = new LinkedHashMap<>();
        d = new LinkedHashMap<>();
        e = new LinkedHashMap<>();
        f = new z3_2(this, 4);
    }

    /**
     * Timed-text role: keeps the root node and the region and image maps, stores an unmodifiable
     * view of the styles, and stores in c the event times gathered from the tree.
     */
    public d_2(TimedTextNode root, HashMap styles, HashMap regions, HashMap images) {
        this.a = 7;
        
        b = root;
        this.e = regions;
        this.f = images;
        d = Collections.unmodifiableMap(styles);
        
        // A TreeSet drops duplicate times and sorts them ascending, which the binary search in b
        // relies on. Example: collected times 2000, 0, 2000 become the array [0, 2000].
        TreeSet result = new TreeSet<>();
        int idx = 0;
        root.collectEventTimes(result, false);
        
        long[] times = new long[result.size()];
        
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            times[idx] = (Long) iterator.next();
            idx++;
        }
        
        c = times;
    } 

    /**
     * Copies the three base lists of e_2, then rebuilds its two lazily flattened lists as lists of
     * factories: each resolved pair becomes a TaggedInvoker tagged 10, and each decode factory
     * becomes a c_2 with index 1.
     */
    public d_2(e_2 target) {
        this.a = 0;
        
        b = ListUtils.toMutableList(target.a);
        c = ListUtils.toMutableList(target.b);
        d = ListUtils.toMutableList(target.c);
        
        // Wraps every resolved entry in a factory returning it as a list
        Iterable pairs = (List) target.f.getValue();
        ArrayList var3 = new ArrayList<>();
        
        for (base.Pair item : (Iterable<base.Pair>) pairs) {
            var3.add(new TaggedInvoker(item, 10));
        }
        
        e = var3;
        
        // Reading g runs the second b_2, which flattens e_2's pending factory list and resets
        // e_2.e to the empty list; the same happened to e_2.d when f was read above.
        Iterable factories = (List) target.g.getValue();
        ArrayList wrappedFactories = new ArrayList<>();
        
        for (coil3.decode.m_2 item : (Iterable<coil3.decode.m_2>) factories) {
            wrappedFactories.add(new c_2(item, 1));
        }
        
        f = wrappedFactories;
    }

    /**
     * Reveal role: the widget serves as both the reveal target (b) and the owner view (c). d holds
     * an anti-aliased paint that starts transparent, so no scrim is drawn until m sets a color.
     */
    public d_2(CircularRevealWidget target) {
        this.a = 2;
        
        b = (ViewGroup) target;
        
        View view = (View) target;
        c = (ViewGroup) view;
        // View groups skip their own drawing by default; clearing this flag lets h's reveal and
        // scrim actually be drawn.
        view.setWillNotDraw(false);
        
        new Path();
        
        // 7 = ANTI_ALIAS_FLAG (1) + FILTER_BITMAP_FLAG (2) + DITHER_FLAG (4)
        new Paint(7);
        Paint paint = new Paint(1);
        d = paint;
        paint.setColor(Color.TRANSPARENT);
    }
    
    /**
     * Starts two empty lists in b and d and keeps the layout in e; c and f stay null.
     */
    public d_2(MotionLayout target) {
        a = 4;
        
        b = new ArrayList<>();
        d = new ArrayList<>();
        this.e = target;
    }
    
    /**
     * Kind 5 fills every slot with serialization helpers bound to this object. Kind 3 and every
     * other kind leave b, c and d null, put a new plain Object in e, and put an OwnerCallback in
     * f, tagged 1 for kind 3 and 0 otherwise.
     */
    public d_2(int kind) {
        a = kind;
        switch (kind) {
            case 3:
                b = null;
                c = null;
                d = null;
                e = new Object();
                f = new OwnerCallback(this, 1);
                return;
            case 5:
                {
                    b = new Serializers(this);
                    
                    EventTracker tracker = new EventTracker();
                    tracker.holder = this;
                    DefaultConfig.INSTANCE.getClass();
                    // Both tracker maps are concurrent, so they tolerate updates from several
                    // threads.
                    tracker.extra = new ConcurrentHashMap<>();
                    tracker.target = new ConcurrentHashMap<>();
                    c = tracker;
                    
                    d = new kotlinx.serialization.json.internal.g_2(this);
                    e = new SchemaCache(this);
                    f = new NamingStrategy(NamingMode.NONE);
                    return;
                }
            default:
                b = null;
                c = null;
                d = null;
                e = new Object();
                f = new OwnerCallback(this, 0);
                return;
        }
    }

    /**
     * Appends a fetcher factory with its class, wrapped in an f2_2 tagged 1, to the list in e;
     * this needs the ArrayList that the e_2 constructor stores there.
     */
    public void a(FetcherFactory target, KClass clazz) {
        ((ArrayList) e).add(new f2_2(1, target, clazz));
    }

    /**
     * Appends a mapper paired with its class to field c, which must be the list built by the e_2
     * constructor.
     */
    public void c(Mapper target, KClass clazz) {
        ((ArrayList) c).add(new base.Pair(target, clazz));
    }

    /**
     * Returns the event time at a position in the sorted array; an index outside 0 to f()-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public long d(int index) {
        return ((long[]) this.c)[index];
    }

  /**
   * Returns the position that BinarySearch.ceil gives for value in the sorted times, or -1 when
   * that position equals the array length or goes past it.
   */
  @Override
  public int b(long value) {
        long[] times = (long[]) c;

        int index = BinarySearch.ceil(times, value, false);
        if (index < times.length) {
            return index;
        } else {
            return -1;
        }
  }

  /**
   * Number of distinct event times, which is the valid index range for d.
   */
  @Override
  public int f() {
        return ((long[]) c).length;
  }

  /**
   * Builds the cues active at a time: first one bitmap cue per image reference, then one text cue
   * per region, with whitespace normalised and the region's layout applied.
   */
  @Override
  public List e(long value) {
        TimedTextNode root = (TimedTextNode) b;
        Map styles = (Map) d;
        HashMap regions = (HashMap) this.e;
        HashMap images = (HashMap) this.f;
        
        ArrayList imageCues = new ArrayList<>();
        // Image and text collection both start from the root with its own region id.
        root.collectImages(value, root.regionId, imageCues);
        
        // The TreeMap keeps text cues sorted by region key, and that order is the order in which
        // they follow the image cues.
        TreeMap textCues = new TreeMap<>();
        root.collectText(value, false, root.regionId, textCues);
        
        root.applyStyles(value, styles, regions, root.regionId, textCues);
        
        ArrayList cues = new ArrayList<>();
        for (Pair pair : (ArrayList<Pair>) imageCues) {
            // Each pair holds a region key in first and an image key in second; image keys with no
            // stored data are skipped.
            String base64Data = (String) images.get(pair.second);
            if (base64Data == null) {
                continue;
            }
            // Flag 0 is Base64.DEFAULT.
            byte[] decodedBytes = Base64.decode(base64Data, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            TimedTextRegion style = (TimedTextRegion) regions.get(pair.first);
            // Throws NullPointerException when the image's region is missing from the region map.
            style.getClass();
            Cue cue = new Cue(null, null, null, bitmap,
                             style.line, 0, style.lineAnchor, style.position, 0,
                             Integer.MIN_VALUE, -3.4028235E38F, style.width, style.height,
                             false, -16777216, style.verticalType, 0.0F);
            cues.add(cue);
        }

        for (Map.Entry entry : (Set<Map.Entry>) textCues.entrySet()) {
            TimedTextRegion style = (TimedTextRegion) regions.get(entry.getKey());
            // Same rule: a text cue whose region key is not in the map throws NullPointerException
            // here.
            style.getClass();
            CueBuilder cueBuilder = (CueBuilder) entry.getValue();

            CharSequence text = cueBuilder.text;
            text.getClass();
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            // Deletes the text under every RemovableSpan before cleanup, so the whitespace passes
            // below see the shortened text.
            RemovableSpan[] spans = builder.getSpans(0, builder.length(), RemovableSpan.class);
            for (RemovableSpan span : spans) {
                int spanStart = builder.getSpanStart(span);
                int spanEnd = builder.getSpanEnd(span);
                builder.replace(spanStart, spanEnd, "");
            }

            // Collapses each run of spaces into a single space
            int i = 0;
            while (true) {
               if (i >= builder.length()) break;
               if (builder.charAt(i) == ' ') {
                   int j;
                   for (j = i + 1; j < builder.length() && builder.charAt(j) == ' '; ++j) {}
                   // Only a run of two or more spaces is shortened. Example: "a   b" at i=1 finds
                   // j=4, deletes positions 1 to 2, and leaves "a b".
                   if (j - (i + 1) > 0) {
                       builder.delete(i, j - 1);
                   }
               }
               i++;
            }

            // After runs are collapsed, at most one leading space remains, and it is removed here.
            if (builder.length() > 0 && builder.charAt(0) == ' ') {
                builder.delete(0, 1);
            }

            // Removes a space that directly follows a newline. Example: "x\n y" becomes "x\ny".
            for (int i2 = 0; i2 < builder.length() - 1; i2++) {
                if (builder.charAt(i2) == '\n' && builder.charAt(i2 + 1) == ' ') {
                    builder.delete(i2 + 1, i2 + 2);
               }
            }

            // Removes a single trailing space.
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
                builder.delete(builder.length() - 1, builder.length());
            }

            // Removes a space that directly precedes a newline. Example: "x \ny" becomes "x\ny".
            for (int j = 0; j < builder.length() - 1; ++j) {
                if (builder.charAt(j) == ' ' && builder.charAt(j + 1) == '\n') {
                    builder.delete(j, j + 1);
               }
            }

            // Drops only one trailing newline, so a cue cannot end in an empty line made by a
            // single break.
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }

            // The region's line, anchor, position, width, text size and vertical type overwrite
            // whatever the builder held before build().
            float f = style.line;
            int i2 = style.lineType;
            cueBuilder.line = f;
            cueBuilder.lineType = i2;
            cueBuilder.lineAnchor = style.lineAnchor;
            cueBuilder.position = style.position;
            cueBuilder.size = style.width;
            float f3 = style.textSize;
            int i3 = style.textSizeType;
            cueBuilder.textSize = f3;
            cueBuilder.textSizeType = i3;
            cueBuilder.verticalType = style.verticalType;
            cues.add(cueBuilder.build());
        }
        return cues;
  }

  // Queries the open id service, caching the package name and the SHA1 fingerprint of its signing certificate
  public String g(Context context) throws RemoteException {

        // Case 1 expects a RemoteProxy in b; any other role expects an OpenIdProxy. Both branches
        // otherwise do the same caching, hashing and transaction.
        switch (this.a) {
            case 1:
                {
                    // The package name and fingerprint are cached in c and d across calls; a null
                    // or empty value is recomputed.
                    if (TextUtils.isEmpty((String) this.c)) {
                        this.c = context.getPackageName();
                    }
                    if (TextUtils.isEmpty((String) this.d)) {
                        String packageName = (String) this.c;
                        String str = null;
                        Signature[] signatures;
                        try {
                          // Flag 64 is PackageManager.GET_SIGNATURES. A missing package leaves
                          // signatures null, which makes the fingerprint null.
                          signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
                        } catch (PackageManager.NameNotFoundException e) {
                          e.printStackTrace();
                          signatures = null;
                        }

                        // Only the first signature is hashed.
                        if (signatures != null && signatures.length > 0) {
                          byte[] bytes = signatures[0].toByteArray();
                          try {
                            MessageDigest digest = MessageDigest.getInstance("SHA1");
                            if (digest != null) {
                              byte[] digestBytes = digest.digest(bytes);
                              StringBuilder hex = new StringBuilder();
                              for (byte b : digestBytes) {
                                // OR-ing with 256 forces three hex digits, so substring(1,3)
                                // yields a zero-padded two-digit byte. Example: byte 0x0A gives
                                // 0x10A, then "10a", then "0a".
                                String part = Integer.toHexString((b & 255) | 256).substring(1, 3);
                                hex.append(part);
                              }
                              str = hex.toString();
                            }
                          } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                          }
                        }

                        // A null fingerprint counts as empty, so the next call tries to compute it
                        // again.
                        this.d = str;
                    }

                    String id = "OUID";

                    IdInterface iface = (IdInterface) this.b;
                    String packageName = (String) this.c;
                    String packageProCode = (String) this.d;

                    RemoteProxy remotePro = (RemoteProxy) iface;
                    // Both parcels are taken from the pool and are recycled in finally, even when
                    // transact or readException throws.
                    Parcel pro_data = Parcel.obtain();
                    Parcel pro_reply = Parcel.obtain();
                    String str4;
                    try {
                      // After the interface token, the arguments go in this order: package name,
                      // fingerprint, then the requested id type.
                      pro_data.writeInterfaceToken("com.heytap.openid.IOpenID");
                      pro_data.writeString(packageName);
                      pro_data.writeString(packageProCode);
                      pro_data.writeString(id);
                      // Flag 0 makes a blocking two-way call; readException rethrows any exception
                      // the remote side wrote into the reply.
                      remotePro.binder.transact(1, pro_data, pro_reply, 0);
                      pro_reply.readException();
                      str4 = pro_reply.readString();
                    } finally {
                      pro_reply.recycle();
                      pro_data.recycle();
                    }

                    // A null or empty reply string becomes "".
                    return TextUtils.isEmpty(str4) ? "" : str4;
                }

            default:
                {
                    // Same package-name and fingerprint caching as case 1, sharing the c and d
                    // slots.
                    if (TextUtils.isEmpty((String) this.c)) {
                        this.c = context.getPackageName();
                    }
                    if (TextUtils.isEmpty((String) this.d)) {
                        String packageName = (String) this.c;
                        String str2 = null;
                        Signature[] signatures2;
                        try {
                          signatures2 = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
                        } catch (PackageManager.NameNotFoundException e) {
                          e.printStackTrace();
                          signatures2 = null;
                        }

                        if (signatures2 != null && signatures2.length > 0) {
                          byte[] bytes = signatures2[0].toByteArray();
                          try {
                            MessageDigest digest = MessageDigest.getInstance("SHA1");
                            if (digest != null) {
                              byte[] digestBytes = digest.digest(bytes);
                              StringBuilder hex = new StringBuilder();
                              for (byte b : digestBytes) {
                                String part = Integer.toHexString((b & 255) | 256).substring(1, 3);
                                hex.append(part);
                              }
                              str2 = hex.toString();
                            }
                          } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                          }
                        }

                        this.d = str2;
                    }

                    String resultId = "OUID";

                    OpenIdService service = (OpenIdService) this.b;
                    String pkgName = (String) this.c;
                    String hashCode = (String) this.d;
                    OpenIdProxy proxy = (OpenIdProxy) service;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String result;
                    try {
                      data.writeInterfaceToken("com.heytap.openid.IOpenID");
                      data.writeString(pkgName);
                      data.writeString(hashCode);
                      data.writeString(resultId);

                      // Same transaction code 1 and reply handling as case 1, sent through the
                      // OpenIdProxy's binder.
                      proxy.binder.transact(1, data, reply, 0);
                      reply.readException();
                      result = reply.readString();
                    } finally {
                      reply.recycle();
                      data.recycle();
                    }

                    return TextUtils.isEmpty(result) ? "" : result;
                }
        }

  }

  /**
   * Draws the widget's reveal content, then a full-size scrim when the paint is not fully
   * transparent, then the overlay drawable centred on the reveal centre.
   */
  public void h(Canvas canvas) {
        Paint mCircularRevealScrimPaint = (Paint) d;
        View mOwner = (ViewGroup) c;
        RevealInfo mRevealInfo = (RevealInfo) e;

        boolean isOpaque = false;
        if (mRevealInfo == null || mRevealInfo.radius == Float.MAX_VALUE) {
          isOpaque = true;
        }

        ViewGroup revealWidget = (ViewGroup) b;

        if (!isOpaque) {
          ((CircularRevealWidget) revealWidget).drawReveal(canvas);
          // Alpha 0 would make the scrim invisible, so the rectangle is skipped.
          if (Color.alpha(mCircularRevealScrimPaint.getColor()) != 0) {
            canvas.drawRect(0f, 0f, mOwner.getWidth(), mOwner.getHeight(), mCircularRevealScrimPaint);
          }
        } else {
          ((CircularRevealWidget) revealWidget).drawReveal(canvas);
          if (Color.alpha(mCircularRevealScrimPaint.getColor()) != 0) {
            canvas.drawRect(0f, 0f, mOwner.getWidth(), mOwner.getHeight(), mCircularRevealScrimPaint);
          }
        }

        Drawable mRevealDrawable = (Drawable) f;
        // The drawable is drawn only when reveal info exists. The canvas is shifted so the bounds
        // are centred on the reveal centre, then shifted back. Example: 40x20 bounds at centre
        // (100, 50) are drawn at offset (80, 40).
        if (mRevealDrawable != null && (RevealInfo) e != null) {
          Rect bounds = mRevealDrawable.getBounds();
          float left = ((RevealInfo) e).centerX - bounds.width() / 2f;
          float top = ((RevealInfo) e).centerY - bounds.height() / 2f;
          canvas.translate(left, top);
          ((Drawable) f).draw(canvas);
          canvas.translate(-left, -top);
        }

  }

  /**
   * Returns a copy of the reveal info, or null if there is none. A radius holding the
   * Float.MAX_VALUE marker is replaced in the copy by MiscUtils.maxDistance for the centre and the
   * owner size, so the stored marker is left intact.
   */
  public RevealInfo i() {
        if ((RevealInfo) e == null) {
          return null;
        }
        RevealInfo revealInfo = new RevealInfo((RevealInfo) e);
        if (revealInfo.radius == Float.MAX_VALUE) {
          View owner = (ViewGroup) c;
          revealInfo.radius = MiscUtils.maxDistance(revealInfo.centerX, revealInfo.centerY, owner.getWidth(), owner.getHeight());
        }
        return revealInfo;
  }

  /**
   * True only when the widget reports an opaque reveal and either there is no reveal info or its
   * radius is the Float.MAX_VALUE marker that n sets.
   */
  public boolean j() {
        if (((CircularRevealWidget) (ViewGroup) b).isRevealOpaque()) {
          if (((RevealInfo) e) == null || (((RevealInfo) e).radius == Float.MAX_VALUE)) {
            return true;
          }
        }
        return false;
  }

  /**
   * Stores value under key in b, then pushes it to the flow registered for that key in d and in e,
   * if there is one.
   */
  public void k(Object value, String key) {
        // A null key throws NullPointerException before anything is stored.
        key.getClass();

        ((LinkedHashMap) b).put(key, value);

        f0_2 flow = (f0_2) ((LinkedHashMap) this.d).get(key);
        if (flow != null) {
            ((z0_2) flow).j(value);
        }
        f0_2 otherFlow = (f0_2) ((LinkedHashMap) this.e).get(key);
        if (otherFlow != null) {
            ((z0_2) otherFlow).j(value);
        }
  }

  /**
   * Sets the overlay drawable that h draws, and invalidates the owner so the change shows.
   */
  public void l(Drawable drawable) {
        this.f = drawable;
        ((ViewGroup) this.c).invalidate();
  }

  /**
   * Sets the scrim colour; a colour with alpha 0 makes h skip the scrim entirely.
   */
  public void m(int color) {
        Paint paint = (Paint) d;
        paint.setColor(color);
        ((ViewGroup) c).invalidate();
  }

  /**
   * Clears the reveal info on null; otherwise it copies the centre and radius into the stored
   * instance, creating one on first use. The owner is redrawn in both cases.
   */
  public void n(RevealInfo revealInfo) {
        View mOwner = (ViewGroup) c;

        if (revealInfo == null) {
          e = null;
        } else {
          if (e == null) {
              e = new RevealInfo(revealInfo);
          } else {
              ((RevealInfo) e).centerX = revealInfo.centerX;
              ((RevealInfo) e).centerY = revealInfo.centerY;
              ((RevealInfo) e).radius = revealInfo.radius;
          }

          // A radius within 1e-4 of maxDistance, or beyond it, is replaced by the Float.MAX_VALUE
          // marker. Example: with maxDistance 500, a radius of 500 or 620 becomes the marker, but
          // 499 does not.
          if (revealInfo.radius + (1.0E-4F) >= MiscUtils.maxDistance(revealInfo.centerX, revealInfo.centerY, mOwner.getWidth(), mOwner.getHeight())) {
            ((RevealInfo) e).radius = Float.MAX_VALUE;
          }
        }

        mOwner.invalidate();
  }  

}
