#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (the initialize phase runs it):
# unpacks the AARs onto the class path, makes R for the app and every library with Debian's aapt,
# copies the sources that build/sources.txt lists into target/src-included, and writes the
# config Robolectric reads. Needs aapt, unzip and /usr/share/android-framework-res/framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes onto the class path (test AARs onto the test class path), res kept for aapt.
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  dest="$T/classes"; case "$name" in monitor-*) dest="$T/test-classes";; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt (v1) reads none of these newer forms: rewrite them.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done

# 2. Sources that are in the build (build/sources.txt: paths under src/main/java, a folder takes
#    all below it; a line starting with '-' leaves a path or a shell pattern out).
SRC=$T/src-included
rm -rf "$SRC"; mkdir -p "$SRC"
mapfile -t lines < <(grep -v '^\s*#' build/sources.txt | sed '/^\s*$/d')
# ALL_SOURCES=1 takes every source (still less the '-' lines): a whole-tree check while parts are missing.
[ "${ALL_SOURCES:-}" = 1 ] && lines+=(.)
(cd src/main/java
 for l in "${lines[@]}"; do
   case "$l" in -*) continue;; esac
   find $l -type f \( -name '*.kt' -o -name '*.java' \)
 done | sed 's%^\./%%' | sort -u | while read -r f; do
   skip=
   for l in "${lines[@]}"; do
     case "$l" in -*) case "$f" in ${l#-}) skip=1;; esac;; esac
   done
   [ -n "$skip" ] || { mkdir -p "$SRC/$(dirname "$f")"; cp "$f" "$SRC/$f"; }
 done)

# Stand-ins for libraries that no registry serves (stubs/<library>/java) are always in the build.
for dir in stubs/*/java; do
  case "$dir" in stubs/server/*) continue;; esac
  [ -d "$dir" ] && cp -r "$dir"/. "$SRC"/
done

# The project's classes from an earlier build go: kapt would take them for library classes and
# generate nothing for them (the AAR classes unpacked beside them stay).
rm -rf "$T/classes/co/norrilin" "$T/generated-sources/kapt" "$T/kapt-classes" "$T/kaptStubs"
(cd "$SRC" && find . -name '*.java' -o -name '*.kt') | grep -v '^./co/norrilin/' | sed 's#^\./##; s#\.\(java\|kt\)$##' |
  while read -r f; do rm -f "$T/classes/$f.class" "$T/classes/$f"\$*.class "$T/classes/${f}Kt.class"; done

# 3. R for the app, the project's other R packages and every library, with one set of ids.
res_args=(-S src/main/res)
pkgs=(co.norrilin.android co.norrilin.libraries.adapterdelegate)
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$SRC" -F "$T/resources.ap_"

# 4. What Robolectric reads to find the manifest and the resources.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=co.norrilin.culture.reconnect
CFG
