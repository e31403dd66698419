#!/usr/bin/env bash
# Puts the AARs on the class path and
# generates R with Debian's aapt from the app's resources and the AARs' resources.
#   $1: the build directory (target)   $2: framework-res.apk of Debian's android-framework-res
set -euo pipefail
target=$1 framework=$2
base=$(cd "$target/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# Each AAR (copied by maven-dependency-plugin into target/aar-files) unpacked into target/aar/NAME/;
# its classes.jar (and libs/*.jar): the test-only ones to test-classes, the rest to classes.
if [ ! -f "$target/aar/.unzipped" ]; then
  for aar in "$target"/aar-files/*.aar; do
    unzip -qo "$aar" -d "$target/aar/$(basename "$aar" .aar)"
  done
  for dir in "$target"/aar/*/; do
    case "$(basename "$dir")" in monitor*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] && { unzip -qqo "$jar" -d "$out" -x "META-INF/*" || [ $? = 11 ]; }
    done
  done
  touch "$target/aar/.unzipped"
fi

# aapt: the app's res first (it wins), then each AAR's res; R for the app and every library package.
args=() packages=()
for dir in "$target"/aar/*/; do
  [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ] || continue
  args+=(-S "${dir}res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Robolectric reads the app's resources, manifest and package from here.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.mivano.garsatix
PROPS
