#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/{main,test}/*.aar. Unzips them, puts their jars on the class path (target/classes or
# target/test-classes), runs aapt -> R.java (compiled into target/classes) + resource apk, and writes
# Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk PKG=com.cytaria.power.optimizing
command -v aapt >/dev/null && [ -f $FW ] || { echo "run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes/com/android/tools $T/gen
RES=(-S src/main/res) EXTRA=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    d=${aar%.aar}
    if [ ! -d $d ] || [ $aar -nt $d ]; then
      rm -rf $d; unzip -qo $aar -d $d
      for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
      # aapt v1 does not know the <id name=".."/> shorthand written by newer AGP versions
      [ -d $d/res ] && find $d/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
      RES+=(-S $d/res)
      EXTRA+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
  done
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA_CSV=$(IFS=:; echo "${EXTRA[*]}")
rm -rf $T/gen/r && mkdir -p $T/gen/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FW --extra-packages "$EXTRA_CSV" -J $T/gen/r -F $T/resources.ap_
javac -nowarn --release 8 -Xlint:-options -d $T/classes $(find $T/gen/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
