#!/bin/sh
# Run by exec-maven-plugin (cwd = project dir) after dependency:copy-dependencies put the AARs in target/aar.
# 1. unpack every AAR, put its classes.jar (+ libs/*.jar) contents into target/classes
# 2. aapt v1: app R.java + target/app.ap_ (binary resources) from src/main/res + every AAR's res/
# 3. one R.java per library package, holding just the symbols of that AAR's R.txt, with the app's ids
# 4. Robolectric's com/android/tools/test_config.properties
set -eu
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target; X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" $T/classes $T/test-classes/com/android/tools
RES=""
for aar in $T/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -d "$d/res" ]; then
    RES="$RES -S $d/res"
    # aapt v1 fix-ups: <id name=x/> is aapt2-only syntax; android: attrs may not be re-declared with a format;
    # forward references to ids that a later @+id creates are rejected, so make every @id/ a @+id/
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages com.flask.colorpicker:com.example.gallery \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I "$FW" -J "$GEN" --output-text-symbols $T -F $T/app.ap_
for d in "$X"/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -f "$GEN/$(echo "$pkg" | tr . /)/R.java" ] && continue      # two AARs, one package
  mkdir -p "$GEN/$(echo "$pkg" | tr . /)"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; id[k] = substr($0, 4); next }
    ($2 " " $3) in id {
      if (!($2 in seen)) { seen[$2] = 1; kinds[++n] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " id[$2 " " $3] ";\n"
    }
    END {
      printf "package %s;\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", kinds[i], body[kinds[i]]
      print "}"
    }' $T/R.txt "$d/R.txt" > "$GEN/$(echo "$pkg" | tr . /)/R.java"
done
P=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$P/$T/app.ap_
android_custom_package=com.bridedex.keyboard.stylish.emoji.theme.background
EOP
