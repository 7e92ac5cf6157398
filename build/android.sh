#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied the resolved AARs to target/aar/{main,test}/.
#   1. explode the AARs; put their classes.jar + libs/*.jar on the class path by unzipping them
#      into target/classes (compile/runtime AARs) or target/test-classes (test-only AARs)
#   2. copy their res/ folders and rewrite them so Debian's aapt v1 accepts them (build/resfilter.pl)
#   3. run aapt: R.java for the app package and every library package whose bytecode uses its own R,
#      plus a binary resources apk for Robolectric
#   4. write com/android/tools/test_config.properties for Robolectric onto the test class path
#   5. copy src/main/java to target/app-src (the pom's source directory), less build/excluded-sources.txt
# usage: android.sh BASEDIR APP_PACKAGE [EXTRA_R_PACKAGES(colon-separated)] [R_MODE: full|inherit]
set -euo pipefail
BASEDIR=$(cd "$1" && pwd); APP_PKG=$2; EXTRA_R=${3:-}; R_MODE=${4:-full}
T=$BASEDIR/target
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "android.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android.sh: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }

EX=$T/aar/exploded; RES=$T/aar/res; GEN=$T/generated-sources/aapt; OUT=$T/aapt
rm -rf "$EX" "$RES" "$GEN" "$OUT"; mkdir -p "$EX/main" "$EX/test" "$RES" "$GEN" "$OUT" "$T/classes" "$T/test-classes"

# 1. AARs -> class path
shopt -s nullglob
for f in "$T"/aar/main/*.aar; do unzip -q -o "$f" -d "$EX/main/$(basename "$f" .aar)"; done
for f in "$T"/aar/test/*.aar; do n=$(basename "$f" .aar); [ -e "$T/aar/main/$n.aar" ] || unzip -q -o "$f" -d "$EX/test/$n"; done
# keep META-INF/*.kotlin_module (kotlinc needs them for top-level functions) and META-INF/services
unjar() { local out; out=$(unzip -qq -o "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' '*module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>&1) || { echo "$out" >&2; return 1; }; }
for d in "$EX"/main/*; do for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/classes"; done; done
for d in "$EX"/test/*; do for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/test-classes"; done; done

# 2. library resources, filtered for aapt v1 + API 29 framework
SDIRS=(-S "$BASEDIR/src/main/res")
for d in "$EX"/main/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$RES/$(basename "$d")"; fi
done
"$AAPT" dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$OUT/framework-attrs.txt"
LIBRES=("$RES"/*)
if [ ${#LIBRES[@]} -gt 0 ]; then perl "$BASEDIR/build/resfilter.pl" "$OUT/framework-attrs.txt" "${LIBRES[@]}"; fi
for d in "${LIBRES[@]}"; do SDIRS+=(-S "$d"); done
ADIRS=()
[ -d "$BASEDIR/src/main/assets" ] && ADIRS+=(-A "$BASEDIR/src/main/assets")

# 3. R packages = packages whose R classes the AAR bytecode references (androidx/core/R$styleable -> androidx.core)
PKGS=$(for d in "$EX"/main/*; do [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' || true; done \
       | sed 's#/R\$.*##; s#/#.#g' | grep -vxE "android|$APP_PKG" | sort -u)
[ -n "$EXTRA_R" ] && PKGS=$(printf '%s\n%s\n' "$PKGS" "${EXTRA_R//:/$'\n'}" | grep -v '^$' | sort -u)
PKGS=$(echo "$PKGS" | paste -sd: -)
echo "android.sh: R classes for $APP_PKG and: $PKGS"
# R_MODE=full (default): aapt writes a complete R.java for every library package (--extra-packages).
# R_MODE=inherit: aapt writes only the app's R.java (inner classes made non-final); each library R.<type>
#   extends com.example.app.R.<type>. The JVM resolves getstatic androidx/core/R$attr.x through the
#   superclass (JVMS 5.4.3.2), so library bytecode links, and javac parses one R.java instead of ~20.
if [ "$R_MODE" = inherit ]; then LIBPKGS=$PKGS; PKGS=; fi
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FW" \
  "${SDIRS[@]}" "${ADIRS[@]}" \
  --custom-package "$APP_PKG" ${PKGS:+--extra-packages "$PKGS"} \
  -J "$GEN" -F "$OUT/resources.apk"
if [ "$R_MODE" = inherit ]; then
  APP_R="$GEN/${APP_PKG//.//}/R.java"
  sed -i 's/^\(\s*\)public static final class \([a-z]*\) {/\1public static class \2 {/' "$APP_R"
  TYPES=$(sed -n 's/^\s*public static class \([a-z]*\) {/\1/p' "$APP_R")
  for p in ${LIBPKGS//:/ }; do
    mkdir -p "$GEN/${p//.//}"
    { echo "package $p;"; echo "public final class R {"; echo "  private R() {}";
      for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
      echo "}"; } > "$GEN/${p//.//}/R.java"
  done
fi

# 4. Robolectric build-system config (read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.apk
android_custom_package=$APP_PKG
PROPS

# 5. the app's sources, less the copies that stay out of the build (README, "Left out of the build")
rm -rf "$T/app-src"; cp -r "$BASEDIR/src/main/java" "$T/app-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASEDIR/build/excluded-sources.txt" | grep -v '^$' | while read -r f; do
  [ -f "$T/app-src/$f" ] || { echo "android.sh: excluded source $f not found" >&2; exit 1; }
  rm "$T/app-src/$f"
done
