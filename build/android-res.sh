#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# has copied every AAR to target/aar-files/<groupId>.<artifactId>.aar (the dependency
# plugin cannot unpack .aar: "No such archiver: 'aar'").
#  0. unzips each AAR into target/aars/<groupId>.<artifactId>/
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (=> on compile & test classpath)
#  2. runs aapt (v1) over app res + every AAR res -> R.java for app and library packages + resource apk
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-target}
AARS=$T/aars
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
rm -rf "$AARS"; mkdir -p "$AARS"
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -qo "$f" -d "$AARS/$n"
done
# drop resource dirs qualified for API > 29 (framework-res.apk is API 29: their @android: refs don't exist)
find "$AARS" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
# make newer-AGP resource XML digestible for aapt v1:
#  - <id name="x"/>                      -> <item type="id" name="x"/>
#  - <attr format="float" name="android:alpha"/> (re-declaring a framework attr) -> <attr name="android:alpha"/>
#  - <dimen name="x">30%</dimen> (fraction in dimen)  -> <item name="x" type="dimen" format="fraction">30%</item>
find "$AARS" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
#  - forward references "@id/x" to an id declared later by "@+id/x" in the same file -> "@+id/x"
find "$AARS" -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

# 1. library classes
for d in "$AARS"/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true; done; fi
done

# 2. aapt: app res first (highest priority), then each AAR's res
SARGS=(-S src/main/res)
PKGS=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "${d%/}/res"); fi
  # only packages whose code has an R class (non-empty R.txt) need one generated
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
PKGS+=(me.goldze.mvvmhabit)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
mkdir -p $T/android/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  "${SARGS[@]}" -A $T/android/assets \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/android/resources.ap_

# 3. Robolectric binary-resources config
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obnotro.nshs
PROPS
