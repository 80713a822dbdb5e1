#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars, puts their classes on the class paths,
# and runs Debian's aapt over the app's and the libraries' res: R sources and a resource apk
# for Robolectric (com/android/tools/test_config.properties).
set -euo pipefail
T=target
AARS=$T/aars
GEN=$T/generated-sources/r
APK=$T/resources.ap_
mkdir -p $T/classes $T/test-classes/com/android/tools $GEN

res=() pkgs=(com.miguelcatalan.materialsearchview)
for aar in $AARS/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$AARS/x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # the main aars reach the compile and test class paths, the test-only ones the test path
    out=$T/test-classes
    [ -f "$AARS/main/$name.aar" ] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $out
    done
    if [ -d "$dir/res" ]; then
      # what aapt 1 can't read in the newer libraries' res
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$AARS/main/$name.aar" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  # the old support libraries' res clash with androidx's: only their R classes are made
  case $name in com.android.support.*) continue;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done

stamp=$T/aapt.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml stubs/res pom.xml build -newer $stamp | head -n 1)" ]; then
  rm -rf $GEN && mkdir -p $GEN
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets -J $GEN -F $APK \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -S src/main/res -S stubs/res "${res[@]}"
  touch $stamp
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$APK
android_custom_package=ir.pelrotro.nahjolbalaghe_full
EOF
