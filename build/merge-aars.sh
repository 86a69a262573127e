#!/bin/sh
# Merges the AARs that maven-dependency-plugin copied to target/aar: their classes go into
# target/classes, and one aapt run packs the app's and their resources and writes R for each package.
# Usage: merge-aars.sh <framework-res.apk>   (run from the project's folder by Maven)
set -e
FRAMEWORK="$1"
T=target
X=$T/aar-x
mkdir -p $T/classes $T/generated-sources/r $X
RES=""
PKGS=""
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$X/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    # androidx.test's AARs are Robolectric's: surefire puts monitor's classes.jar on the test classpath
    if [ "${name#androidx.test.}" = "$name" ]; then
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
        done
        if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
            RES="$RES -S $dir/res"
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            PKGS="$PKGS${PKGS:+:}$pkg"
        fi
    fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
    -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$PKGS"
