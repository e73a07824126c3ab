#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied the AARs into
# $AAR_DIR (test-scope ones into $AAR_TEST_DIR): 0. unpack them; 1. extract their classes.jar
# (+ libs/*.jar, + META-INF/*.kotlin_module, + plain jars copied beside them) into target/classes (test AARs: target/test-classes);
# 2. Debian's aapt: R.java for the app and every AAR package, and the resource apk for Robolectric.
# STUB_LIBS_DIR holds stand-in libraries laid out like unpacked AARs (AndroidManifest.xml + res/).
set -euo pipefail

usage() { echo "usage: $0 MANIFEST RES_DIR AAR_DIR AAR_TEST_DIR CLASSES_DIR TEST_CLASSES_DIR GEN_DIR OUT_APK FRAMEWORK_RES [ASSETS_DIR [STUB_LIBS_DIR]]" >&2; exit 2; }
[ $# -ge 9 ] && [ $# -le 11 ] || usage
MANIFEST=$1 RES_DIR=$2 AAR_DIR=$3 AAR_TEST_DIR=$4 CLASSES_DIR=$5 TEST_CLASSES_DIR=$6 GEN_DIR=$7 OUT_APK=$8 FRAMEWORK_RES=$9 ASSETS_DIR=${10:-} STUB_LIBS_DIR=${11:-}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

# ---- 0. unpack (maven-clean-plugin deleted old *.aar files at 'initialize') ---------------
unpack_aars() { # $1 = dir with G.A-V.aar files; each is unpacked into $1/G.A-V/
  local dir=$1 aar out sig d
  [ -d "$dir" ] || return 0
  for d in "$dir"/*/; do  # folders of AARs that are no longer dependencies
    [ -d "$d" ] && [ ! -f "${d%/}.aar" ] && rm -rf "$d"
  done
  for aar in "$dir"/*.aar; do
    [ -f "$aar" ] || continue
    out=${aar%.aar}
    sig=$(cksum < "$aar")
    if [ -f "$out/.aar.sig" ] && [ "$(cat "$out/.aar.sig")" = "$sig" ]; then continue; fi
    rm -rf "$out"; mkdir -p "$out"
    # native libraries are useless on the JVM (and large): leave them out
    unzip -qq -o "$aar" -d "$out" -x 'jni/*' 2>&1 | grep -v 'caution: excluded filename not matched' || true
    chmod -R u+rwX "$out"
    printf '%s' "$sig" > "$out/.aar.sig"
  done
}
unpack_aars "$AAR_DIR"
unpack_aars "$AAR_TEST_DIR"

# ---- 1. classes -------------------------------------------------------------------------
extract_classes() { # $1 = dir of unpacked AARs, $2 = destination
  local src=$1 dest=$2 stamp jar now
  [ -d "$src" ] || return 0
  stamp="$dest/.aar-classes.stamp"
  now=$(cat "$src"/*/.aar.sig 2>/dev/null; ls "$src")
  if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$now" ]; then return 0; fi
  # the set changed: start afresh (runs before compile and resource copying: nothing is lost)
  rm -rf "$dest"; mkdir -p "$dest"
  declare -A seen=()
  for jar in "$src"/*/classes.jar "$src"/*/libs/*.jar "$src"/*.jar; do
    [ -f "$jar" ] || continue
    # two kotlin_module files of one name would hide top-level functions from kotlinc
    while read -r km; do
      [ -n "$km" ] || continue
      if [ -n "${seen[$km]:-}" ]; then echo "kotlin_module clash: $km in $jar and ${seen[$km]}" >&2; exit 1; fi
      seen[$km]=$jar
    done < <(unzip -Z1 "$jar" 2>/dev/null | grep -E '^META-INF/[^/]+\.kotlin_module$' || true)
    unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>&1 | grep -v 'caution: excluded filename not matched' || true
    unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$dest" >/dev/null 2>&1 || true
  done
  # entries in AAR jars often carry no permission bits: unzip then makes them mode 000
  chmod -R u+rwX,go+rX "$dest"
  printf '%s' "$now" > "$stamp"
}
extract_classes "$AAR_DIR" "$CLASSES_DIR"
extract_classes "$AAR_TEST_DIR" "$TEST_CLASSES_DIR"

# ---- 2. aapt ----------------------------------------------------------------------------
res_args=(-S "$RES_DIR")
asset_args=()
[ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")
packages=()
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# aapt: the first -S wins on a clash; material before appcompat, then by name
mapfile -t libs < <(ls -d "$AAR_DIR"/*/ ${STUB_LIBS_DIR:+"$STUB_LIBS_DIR"/*/} 2>/dev/null | sort)
ordered=()
for d in "${libs[@]}"; do case "$d" in *material*) ordered+=("$d");; esac; done
for d in "${libs[@]}"; do case "$d" in *material*) ;; *) ordered+=("$d");; esac; done
for d in "${ordered[@]}"; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

mkdir -p "$GEN_DIR" "$(dirname "$OUT_APK")"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  --extra-packages "$extra" \
  -J "$GEN_DIR" \
  -F "$OUT_APK"
