#!/bin/sh
# Links src/main/res with the resources of every AAR dependency (unpacked to target/aar by the
# build) and writes R.java for the app and each library package, plus target/resources.ap_.
set -e
T=target
rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/generated-sources/r
args="" pkgs=""
for d in $T/aar/*/; do
  n=$(basename "$d")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  args="$args -S $T/aar-res/$n"
done
# Debian's aapt reads aapt2's <id> tags only as <item type="id">, its framework (API 29) lacks android:lStar,
# it knows no <macro> (inlined here) and refuses a format on a framework attr's reference.
find $T/aar-res -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\s*\/>/d; s/ android:lStar="[^"]*"//g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
# Its framework is API 29: resources for later APIs go, and layouts may name an id declared elsewhere.
find $T/aar-res -type d -regex '.*-v3[0-9].*' -prune -exec rm -rf {} +
find $T/aar-res -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
python3 - "$T/aar-res" <<'PY'
import os, re, sys
macros, files = {}, []
for root, _, names in os.walk(sys.argv[1]):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(root, n); s = open(p, encoding='utf-8').read(); files.append(p)
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s): macros[m.group(1)] = m.group(2).strip()
for p in files:
    s = open(p, encoding='utf-8').read()
    if '<macro' not in s and '@macro/' not in s: continue
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    for _ in range(3): s = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], s)
    open(p, 'w', encoding='utf-8').write(s)
PY
# The app's own library packages whose R classes the code reads (their ids are pinned in res/values/public.xml).
pkgs="$pkgs:com.cyreno.atom.core:com.cyreno.atom.ui:com.cyreno.atom.webkit:com.cyreno.webappkit:com.dravatro.account"
pkgs="$pkgs:com.dravatro.kit.ad.domestic:com.dravatro.kit.payment:com.dravatro.kit.payment.domestic:com.dravatro.kit.permission"
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -J $T/generated-sources/r -S src/main/res $args \
  -A src/main/assets -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
