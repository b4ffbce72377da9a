#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Does, with Debian's aapt, what
# the Android Gradle plugin does before a Robolectric unit-test run:
#   1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (AARs of compile and
#      runtime scope) or target/test-classes (test-only AARs), so kotlinc, javac and surefire
#      see them (Maven itself puts no AAR on a class path);
#   2. merges the AARs' AndroidManifest.xml into src/main/AndroidManifest.xml
#      (build-tools/ManifestMerger.java) -> target/android/AndroidManifest.xml;
#   3. links src/main/res plus every AAR's res/ (aapt 1, --auto-add-overlay) against Debian's
#      framework-res.apk: target/android/resources.ap_ and R.java for the app package, plus a
#      small R.java for every library package (its nested classes extend the app's);
#   4. writes com/android/tools/test_config.properties into target/test-classes, which makes
#      Robolectric load the resource APK (binary resources) and the merged manifest.
# Inputs (environment, set in pom.xml): BASEDIR BUILD_DIR AAPT FRAMEWORK_RES APP_PACKAGE JAVA,
# and the AAR lists written by maven-dependency-plugin:build-classpath:
#   $BUILD_DIR/android/aars-main.txt, $BUILD_DIR/android/aars-test.txt (':'-separated paths)
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${AAPT:=aapt}" "${FRAMEWORK_RES:?}" "${APP_PACKAGE:?}" "${JAVA:=java}"
ANDROID_DIR="$BUILD_DIR/android"
AAR_DIR="$ANDROID_DIR/aars"
CLASSES="$BUILD_DIR/classes"
TEST_CLASSES="$BUILD_DIR/test-classes"
GEN="$BUILD_DIR/generated-sources/aapt"
APP_MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
MANIFEST="$ANDROID_DIR/AndroidManifest.xml"   # merged with the AARs' manifests
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
RES_APK="$ANDROID_DIR/resources.ap_"

# Debian's aapt and framework-res.apk: installed here when missing and we may (root + apt-get),
# so that a plain 'mvn test' works on a new machine too.
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-resources: installing Debian packages aapt android-framework-res"
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  fi
fi
command -v "$AAPT" >/dev/null || { echo "android-resources: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES" "$GEN"

# When the set of AARs changed since the last run, drop the classes unpacked before (and the
# classes compiled against them), so no stale library class stays on the class path.
for list in aars-main aars-test; do
  if [ -f "$ANDROID_DIR/$list.applied" ] && ! cmp -s "$ANDROID_DIR/$list.txt" "$ANDROID_DIR/$list.applied"; then
    echo "android-resources: AAR set changed ($list), cleaning target/classes and target/test-classes"
    rm -rf "$CLASSES" "$TEST_CLASSES"; mkdir -p "$CLASSES" "$TEST_CLASSES"
  fi
done

read_list() { # file -> one path per line
  [ -f "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'
}

# AARs are built with aapt2, whose values XML aapt 1 rejects in two ways; rewrite them:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> inside a styleable -> <attr name="android:alpha"/>
#   (aapt 1: "Found tag id where item is expected", "Attribute android:x has already been defined")
fix_res_for_aapt1() {
  local res="$1"
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  '
}

# Unpack one AAR to target/android/aars/<name>/ (once per AAR file).
unpack_aar() {
  local aar="$1" name dir
  name=$(basename "$aar" .aar)
  dir="$AAR_DIR/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fix_res_for_aapt1 "$dir/res"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

# Copy the classes of one jar into a class directory. Kotlin module files are renamed per
# library so that two libraries' META-INF/*.kotlin_module never overwrite each other
# (kotlinc needs them to see top-level functions); service files are appended.
add_jar() {
  local jar="$1" out="$2" tag="$3" tmp f
  unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  tmp=$(mktemp -d)
  unzip -q -o "$jar" 'META-INF/*.kotlin_module' 'META-INF/services/*' -d "$tmp" 2>/dev/null || true
  mkdir -p "$out/META-INF/services"
  for f in "$tmp"/META-INF/*.kotlin_module; do
    [ -e "$f" ] && cp "$f" "$out/META-INF/${tag}__$(basename "$f")"
  done
  for f in "$tmp"/META-INF/services/*; do
    [ -e "$f" ] && { cat "$f"; echo; } >> "$out/META-INF/services/$(basename "$f")"
  done
  rm -rf "$tmp"
}

add_aar_classes() { # aar-dir out-dir
  local dir="$1" out="$2" name stamp j
  name=$(basename "$dir")
  stamp="$out/META-INF/aars/$name"
  [ -f "$stamp" ] && [ "$stamp" -nt "$dir/.unpacked" ] && return 0
  [ -f "$dir/classes.jar" ] && add_jar "$dir/classes.jar" "$out" "$name"
  for j in "$dir"/libs/*.jar; do [ -e "$j" ] && add_jar "$j" "$out" "$name-$(basename "$j" .jar)"; done
  mkdir -p "$(dirname "$stamp")"; touch "$stamp"
}

aar_package() { # aar-dir -> package attribute of its manifest
  tr '\n' ' ' < "$1/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'
}

# aapt 1 wants an id declared (@+id) before any @id/ reference to it; aapt2-built AARs and
# layouts often refer forward. Declare every id up front in an overlay values file:
# for an AAR from its R.txt, for the app from the @id/ and @+id/ references in its res.
write_ids() { # out-dir < names
  mkdir -p "$1/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    sort -u | sed '/^$/d; s/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'; } > "$1/values/aapt1_ids.xml"
}
rm -rf "$ANDROID_DIR/ids"
{ grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$APP_RES" 2>/dev/null || true; } | sed 's#.*/##' | write_ids "$ANDROID_DIR/ids/app"

RES_ARGS=(-S "$APP_RES" -S "$ANDROID_DIR/ids/app")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
PACKAGES=()
LIB_MANIFESTS=()

n_main=0
while read -r aar; do
  dir=$(unpack_aar "$aar")
  add_aar_classes "$dir" "$CLASSES"
  n_main=$((n_main + 1))
  [ -f "$dir/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$dir/AndroidManifest.xml")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] && grep -q '^int id ' "$dir/R.txt"; then
    awk '$1=="int" && $2=="id" {print $3}' "$dir/R.txt" | write_ids "$ANDROID_DIR/ids/$(basename "$dir")"
    RES_ARGS+=(-S "$ANDROID_DIR/ids/$(basename "$dir")")
  fi
  if [ -s "$dir/R.txt" ] || { [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; }; then
    pkg=$(aar_package "$dir")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
  fi
done < <(read_list "$ANDROID_DIR/aars-main.txt")

n_test=0
while read -r aar; do
  dir=$(unpack_aar "$aar")
  add_aar_classes "$dir" "$TEST_CLASSES"
  n_test=$((n_test + 1))
done < <(read_list "$ANDROID_DIR/aars-test.txt")

# Merge the libraries' manifests into the app's (providers such as androidx.startup's
# InitializationProvider, services, receivers, permissions) - what Robolectric reads.
"$JAVA" "$BASEDIR/build-tools/ManifestMerger.java" "$APP_MANIFEST" "$MANIFEST" "$APP_PACKAGE" ${LIB_MANIFESTS[@]+"${LIB_MANIFESTS[@]}"}

# Link resources. aapt takes the first -S that defines a resource, so app res come first.
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"} \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --output-text-symbols "$ANDROID_DIR" \
  -F "$RES_APK"

# R classes for the libraries. Rather than one full copy per library package
# (aapt --extra-packages: 50+ copies of a 35k-line R.java), each library's R.<type> extends
# the app's R.<type>: the JVM resolves a static field through the superclass, so the
# libraries' getstatic androidx/appcompat/R$attr.x finds the app's value. The app's R keeps
# its constants final (switch/case), only its nested classes lose 'final'.
APP_R="$GEN/${APP_PACKAGE//.//}/R.java"
sed -i 's/public static final class \([A-Za-z_]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([A-Za-z_]*\) {.*/\1/p' "$APP_R")
for pkg in $(printf '%s\n' ${PACKAGES[@]+"${PACKAGES[@]}"} | sort -u); do
  out="$GEN/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  {
    echo "/* Generated by android-resources.sh: resources of $pkg, values from $APP_PACKAGE.R */"
    echo "package $pkg;"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $TYPES; do
      echo "    public static final class $t extends $APP_PACKAGE.R.$t { private $t() {} }"
    done
    echo "}"
  } > "$out"
done

cp "$ANDROID_DIR/aars-main.txt" "$ANDROID_DIR/aars-main.applied" 2>/dev/null || true
cp "$ANDROID_DIR/aars-test.txt" "$ANDROID_DIR/aars-test.applied" 2>/dev/null || true

# Robolectric's binary-resource configuration (read from the test class path).
CFG="$TEST_CLASSES/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$CFG")"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$RES_APK"
  echo "android_custom_package=$APP_PACKAGE"
  [ -d "$APP_ASSETS" ] && echo "android_merged_assets=$APP_ASSETS"
} > "$CFG"

echo "android-resources: $n_main main AARs, $n_test test AARs, R for $APP_PACKAGE + $(printf '%s\n' ${PACKAGES[@]+"${PACKAGES[@]}"} | sort -u | sed '/^$/d' | wc -l) library packages -> $RES_APK"
