#!/bin/sh
# Run by Maven (exec plugin, generate-sources) with the runtime class path as $1.
# Merges src/main/res with the res/ of every AAR on that path (their classes.jar sit beside the .aar),
# links it all with Debian's aapt (v1) against Debian's framework-res.apk, and writes
#   target/generated-sources/r/  R.java for the app and for every library package (same ids, as AGP does)
#   target/resources.ap_         the resource apk that Robolectric loads (see test_config.properties)
set -e
out=target/aar-res; gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen"
S=""; P="com.belneno.baseui"
for jar in $(echo "$1" | tr ':' '\n' | grep -- '-classes\.jar$'); do
  aar="${jar%-classes.jar}.aar"; d="$out/$(basename "${aar%.aar}")"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  P="$P $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
done
# What aapt v1 (Android 10) cannot read in current AndroidX res: <id name=".."/>, android: attributes
# re-declared with a format (constraintlayout), android:lStar (API 31, not in framework-res 29),
# @id/ references to ids that a later @+id declares (material's layouts).
find "$out" -name '*.xml' | xargs sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e '/<attr name="android:lStar"[[:space:]]*\/>/d' -e 's# android:lStar="[^"]*"##g' \
  -e 's#="@id/#="@+id/#g'
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(echo $P | tr ' ' '\n' | sort -u | paste -sd: -)" \
  -J "$gen" -F target/resources.ap_
# androidx.core reads android:lStar (API 31, dropped above) of ColorStateListItem on SDK 35: add it back by its framework id.
find "$gen" -name R.java | xargs sed -i -E -e '/int\[\] ColorStateListItem = \{/{n;s#$#, 0x01010647#}' \
  -e 's#^( +)public static int ColorStateListItem_lStar = 3;#&\n\1public static int ColorStateListItem_android_lStar = 4;#'
