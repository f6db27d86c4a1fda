#!/bin/bash
# Called by exec-maven-plugin in generate-sources: android-build.sh <basedir> <builddir>
# 1) unzips the AARs that maven-dependency-plugin copied and puts their classes on the class paths,
# 2) runs aapt over the app's and the AARs' res, 3) tells Robolectric where the resources are.
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$T/classes" "$T/kotlin-classes" "$T/test-classes/com/android/tools"

# 0) the sources in the build: build-sources.txt names paths under src/main/java (a line "-path" leaves one out);
#    they are linked into target/src (the pom's sourceDirectory) together with stubs/java
rm -rf "$T/src"; mkdir -p "$T/src"; LEFT_OUT_BINDINGS=()
while read -r line; do
  line=${line%%#*}; line=${line//[[:space:]]/}; [ -n "$line" ] || continue
  if [ "${line:0:2}" = "-@" ]; then LEFT_OUT_BINDINGS+=("${line:2}"); continue; fi
  if [ "${line:0:1}" = "-" ]; then rm -rf "$T/src/${line:1}"; continue; fi
  mkdir -p "$T/src/$(dirname "$line")"; cp -rl "$BASE/src/main/java/$line" "$T/src/$(dirname "$line")/"
done < "$BASE/$( [ -f "$BASE/build-sources.local" ] && echo build-sources.local || echo build-sources.txt)"
[ -d "$BASE/stubs/java" ] && cp -rl "$BASE/stubs/java/." "$T/src/"

# 1) each x.aar -> x/ ; its classes.jar and libs/*.jar -> target/classes (on every class path; kotlinc writes elsewhere)
for a in "$T"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
done

# 2) aapt: app res first (it wins), then every AAR res dir as an overlay; an R class for every AAR package that has resources
RES=(); PKGS=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AARs are made for aapt2; aapt v1 rejects <id name=".."/> and a format="" on an android: attr inside a styleable
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    RES+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt v1 resolves @id/x only if x is already known: declare every id used anywhere up front
mkdir -p "$T/gen-res/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$T"/aars/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/gen-res/values/ids.xml"
RES+=(-S "$T/gen-res")
[ -d "$BASE/src/main/assets" ] && RES+=(-A "$BASE/src/main/assets")   # assets (menulist) go into the resource APK
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${RES[@]}" \
  -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_"
# R classes of the app's own modules (one merged resource set): copies of the app's R
for p in $(cat "$BASE/build-rpackages.txt"); do
  mkdir -p "$GEN/${p//.//}"; sed "s/^package com.privevia.nmairrecharge;/package $p;/" "$GEN/com/privevia/nmairrecharge/R.java" > "$GEN/${p//.//}/R.java"
done
# view binding classes that the code imports from its modules' packages: build-bindings.txt lines "<package> <Binding class>"
VB=$T/generated-sources/viewbinding/com/privevia/nmairrecharge/databinding
while read -r p c; do
  [ -n "$p" ] && [ "${p:0:1}" != "#" ] || continue
  mkdir -p "$GEN/${p//.//}"; sed "s/^package com.privevia.nmairrecharge.databinding;/package $p;/" "$VB/$c.java" > "$GEN/${p//.//}/$c.java"
done < "$BASE/build-bindings.txt"
# "-@XBinding": a generated binding left out with the view classes its layout names
for c in "${LEFT_OUT_BINDINGS[@]}"; do rm -f "$VB/$c.java" "$GEN"/*/*/*/databinding/"$c.java" "$GEN"/*/*/*/*/databinding/"$c.java"; done
# library R classes (as AGP makes them): only the symbols in each AAR's R.txt, with the app's ids
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  mkdir -p "$GEN/${p//.//}"
  for d in "$T"/aars/*/; do
    if [ -s "$d/R.txt" ] && grep -q "package=\"$p\"" "$d/AndroidManifest.xml"; then cat "$d/R.txt"; fi
  done \
  | sort -s -k2,2 | awk -v pkg="$p" '
    BEGIN { print "package " pkg ";\npublic final class R {" }
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    !(($2 " " $3) in id) || seen[$2 " " $3]++ { next }
    $2 != t { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
    { print "    public static " $1 " " $3 " = " id[$2 " " $3] ";" }
    END { if (t != "") print "  }"; print "}" }' "$T/R.txt" - > "$GEN/${p//.//}/R.java"
done

# 3) Robolectric reads this from the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
EOP
