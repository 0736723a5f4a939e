#!/usr/bin/env bash
# Maven 的 generate-sources 步骤：解包 target/aars 里的 AAR（类进 target/classes，仅测试用的进
# target/test-classes），用 Debian 的 aapt 为本应用和每个 AAR 包生成 R 与 resources.ap_，
# 并写出 Robolectric 读取的 test_config.properties。
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"

res=() packages=()
for scope in main test; do
  out=$T/classes
  [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    [ "$scope" = test ] && [ -f "$T/aars/main/$(basename "$aar")" ] && continue
    dir=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      unzip -qo "$aar" -d "$dir"
      # aapt 1 不认的两种写法
      [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.norvatro.wxjgews
EOF

# 替身服务器下载用的安装包（stubs/server/apk）：本应用包名的新版本，另一个包名的用于校验失败的测试
mkdir -p "$T/apk"
aapt package -f -M stubs/server/apk/AndroidManifest.xml -I "$FRAMEWORK" -F "$T/apk/WXJGEWS_1.0.1.apk"
aapt package -f -M stubs/server/apk/AndroidManifest.xml -I "$FRAMEWORK" --rename-manifest-package com.norvatro.other \
  -F "$T/apk/other.apk"
