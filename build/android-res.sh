#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and compiles the app's
# resources with the libraries' into the R classes and the resource apk that Robolectric reads.
set -e
APP_PKG="$1"
T=target
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-src/main/res}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/res
for aar in $T/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # classes of runtime AARs go to target/classes, of test-only AARs to target/test-classes
    dest=$T/test-classes; [ -f "$T/aar/main/$name.aar" ] && dest=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" || true; done
    if [ -d "$dir/res" ]; then
      # aapt v1 (API 29 framework) fixes: no API-31+ qualifiers/attrs, <id> tags as items, forward @id refs,
      # fraction dimens, and <macro> values inlined where they are used.
      rm -rf "$dir"/res/*-v31* "$dir"/res/*-v33* "$dir"/res/*-v34*
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
        -e '/android:lStar/d' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      find "$dir/res" -path '*/color*' -name '*.xml' -exec sed -i -E 's/ android:lStar="[^"]*"//g' {} +
      python3 build/inline-macros.py "$dir/res"
    fi
  fi
done
# -S order: the app first, then material, then the other libraries
RES="-S $APP_RES"
PKGS=""
MAT=$(grep -l 'package="com.google.android.material"' $T/aars/*/AndroidManifest.xml | xargs -n1 dirname)
for d in $MAT $(ls -d $T/aars/*/ | grep -v -F "$MAT/"); do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ] || continue
  RES="$RES -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
EXTRA="com.melnevex.shared.models:com.appodeal.ads:com.melnevex.lib.chatnovel:com.facebook:com.tapjoy.sdk:com.melnevex.ebook:com.melnevex.tunwalai.android:com.melnevex.library.ads:com.melnevex.shared:com.melnevex.shared.utils:com.ixdarex.android.core:com.google.android.material$PKGS"
EXTRA=$(echo "$EXTRA" | tr ':' '\n' | sort -u | grep -v "^$APP_PKG\$" | paste -sd:)
aapt package -f -m --auto-add-overlay -M $MANIFEST $RES -A src/main/assets -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/res/resources.ap_ --extra-packages "$EXTRA"
# androidx.core reads ColorStateListItem_android_lStar, the API-31 attr dropped above: let it read the
# library's own lStar slot instead (the line is dropped first, as aapt leaves unchanged R files as they were).
find $T/generated-sources/r -name R.java -exec sed -i -E -e '/ColorStateListItem_android_lStar/d' -e \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
