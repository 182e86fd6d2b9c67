#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res for aapt) and runs Debian's aapt to make R
# for the app and its libraries and the resources apk that Robolectric reads. Called by pom.xml (generate-sources).
set -euo pipefail
t=${1:-target}
order="play-services-tasks play-services-ads-identifier play-services-basement glide gifdecoder facebook-core
facebook-bolts installreferrer lottie room-runtime sqlite-framework sqlite navigation-ui material viewpager2 transition
recyclerview navigation-fragment navigation-runtime navigation-common media3-exoplayer media3-extractor media3-decoder
media3-datasource media3-database media3-container media3-common lifecycle-viewmodel-ktx lifecycle-service
lifecycle-runtime-ktx legacy-support-core-ui swiperefreshlayout slidingpanelayout exifinterface dynamicanimation
legacy-support-core-utils print localbroadcastmanager documentfile viewbinding core-ktx coordinatorlayout
constraintlayout cardview asynclayoutinflater appcompat drawerlayout appcompat-resources vectordrawable-animated
interpolator vectordrawable fragment loader lifecycle-livedata viewpager customview cursoradapter activity tracing
lifecycle-viewmodel-savedstate lifecycle-livedata-core savedstate lifecycle-viewmodel core versionedparcelable
lifecycle-runtime core-runtime annotation-experimental"
stamp=$t/aar/.done
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
  for kind in main test; do
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    mkdir -p "$out"
    for f in "$t"/aars/$kind/*.aar; do
      [ -e "$f" ] || continue
      name=$(basename "$f" .aar); d=$t/aar/$name
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && { unzip -qq -o "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true; }; done
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"#<attr name="\1"#g' {} +
        find "$d/res" -name '*.xml' ! -path '*values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    done
  done
  res=(-S src/main/res); pk=()
  for a in $order; do
    d=$(ls -d "$t"/aar/$a-[0-9]* 2>/dev/null | head -1) || true
    [ -n "$d" ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then pk+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done
  mkdir -p "$t/generated-sources/r" src/main/assets
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pk[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
  touch "$stamp"
fi
