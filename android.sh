#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aar/.
# 1. unzip each AAR; its classes.jar and libs/*.jar go into target/classes (javac, kotlinc, surefire see them)
# 2. Debian's aapt (v1, API 29): src/main/res + every AAR's res -> target/res.apk,
#    and R.java for the app and for every AAR's package (same ids) -> target/generated-sources/r
set -e
cd "$(dirname "$0")"
T=target; A=$T/aar; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/fw/res/values
# 0. the staged build: a copy of src/main/java without the first-commit files that staged.txt names
rm -rf $T/staged-src $T/classes/com/evnelio $T/classes/unnamed; cp -r src/main/java $T/staged-src
grep -v -e '^#' -e '^$' staged.txt | sed "s#^src/main/java/#$T/staged-src/#" | xargs -r rm -f
# aapt v1 knows neither aapt2's <id>, <macro>, % dimens nor forward @id refs, nor a format on android: attrs
cat > $T/fix.sed <<'SED'
s#<id name=#<item type="id" name=#g
s#<attr format="[^"]*" name="android:#<attr name="android:#g
s#="@id/#="@+id/#g
s#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#
/<macro /d
SED
for f in $A/*.aar; do
  d=${f%.aar}; [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-9]  # API 30+ resources: framework-res.apk is API 29
  { sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' \
      /dev/null $(find "$d/res" -path '*/values/*.xml'); cat $T/fix.sed; } > $T/aar.sed
  find "$d/res" -name '*.xml' -exec sed -i -f $T/aar.sed {} +
done
for j in $A/*/classes.jar $A/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d $T/classes
done
rm -rf $T/classes/module-info.class $T/classes/META-INF/versions
# framework attrs newer than API 29 that AARs use, with their real (API 31+) ids
cat > $T/fw/res/values/attrs.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101065d"/>
</resources>
XML
echo '<manifest package="android"/>' > $T/fw/AndroidManifest.xml
aapt package -f -x -M $T/fw/AndroidManifest.xml -S $T/fw/res -I $FW -F $T/fw.apk 2>/dev/null
RES=$(for d in $A/*/res; do printf ' -S %s' "$d"; done); rm -f $T/res.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $RES \
  -I $FW -I $T/fw.apk -J $T/generated-sources/r -F $T/res.apk 2>&1 \
  | grep -v -e 'ResourceType W' -e '#0101065d' >&2 || true
test -f $T/res.apk
# Each AAR package gets an R whose nested classes inherit the app R's fields (same ids, tiny sources)
APP=com.evnelio.sunny; R=$T/generated-sources/r/$(echo $APP | tr . /)/R.java
sed -i 's/public static final class/public static class/' $R
TYPES=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' $R)
for p in $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $A/*/AndroidManifest.xml | sort -u); do
  mkdir -p $T/generated-sources/r/$(echo $p | tr . /)
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static class $t extends $APP.R.$t {}"; done
    echo "}"; } > $T/generated-sources/r/$(echo $p | tr . /)/R.java
done
