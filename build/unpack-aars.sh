#!/usr/bin/env bash
# Unpacks each copied AAR into target/aars/<name>/ (res/ and AndroidManifest.xml stay for aapt)
# and merges its classes.jar and libs/*.jar into target/classes, the libs module's jar.
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" -x META-INF/MANIFEST.MF; fi
  done
done
