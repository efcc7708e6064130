#!/bin/bash
# Compiles src/main/res with Debian's aapt (and every AAR's res/) into R.java and a resource apk,
# puts the AARs' classes on the class path (target/classes, androidx.test's in target/test-classes)
# and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$T"/aar-files/*.aar; do
    name=$(basename "$a" .aar); d=$T/aars/$name
    [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
    if [ -f "$d/classes.jar" ]; then
        case "$name" in monitor*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
        (cd "$out" && unzip -qo "$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    fi
    [ -d "$d/res" ] || continue
    # Old aapt refuses <id name=""/>, formats on android: attrs and forward @id references
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/(<attr) format="[^"]*" (name="android:[^"]*")/\1 \2/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talbeto.TALBETO0005
PROPS
