#!/bin/bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin (phase generate-sources)
# from the project directory with the build directory as argument (default target), after
# maven-dependency-plugin copied the AAR dependencies to target/aar/<scope>/<groupId>.<artifactId>.aar.
#   - classes.jar (and libs/*.jar) of each AAR -> target/classes, or target/test-classes for scope test
#   - src/main/res + the AARs' res/ -> Debian's aapt -> target/generated-sources/r (R.java of the app and of
#     each library whose code uses its own R) and target/resources.ap_ (resources.arsc + binary manifest)
set -euo pipefail
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
T=${1:-target}
GEN=$T/generated-sources/r
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "needs Debian's packages: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

res=(-S src/main/res)        # the app's resources first: the first -S wins over later ones
packages=()
for scopedir in "$T"/aar/*/; do
  scope=$(basename "$scopedir")
  classes=$T/classes; [ "$scope" = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in "$scopedir"*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ "$scope" = test ] && continue
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # generate <pkg>.R only when the library's classes refer to it
    [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ] && packages+=("$pkg")
  done
done

rm -rf "$GEN" && mkdir -p "$GEN"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
  -F "$T"/resources.ap_
