#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Copies the app's sources
# (src/main/java) into target/selected-sources, leaving out the files that
# build-tools/left-out.txt lists (one path a line, relative to src/main/java; '#' starts a
# comment): those do not compile yet. kotlinc and javac compile target/selected-sources.
# Prints how many sources are built and how many are left out.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}"
SRC="$BASEDIR/src/main/java"
OUT="$BUILD_DIR/selected-sources"
LIST="${LEFT_OUT:-$BASEDIR/build-tools/left-out.txt}"
rm -rf "$OUT"; mkdir -p "$OUT"
left=$(mktemp)
{ [ -f "$LIST" ] && sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$LIST"; } | sort -u > "$left" || true
( cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort ) > "$OUT.all"
comm -23 "$OUT.all" "$left" > "$OUT.built"
( cd "$SRC" && tar cf - -T "$OUT.built" ) | ( cd "$OUT" && tar xf - )
missing=$(comm -13 "$OUT.all" "$left" | wc -l)
[ "$missing" = 0 ] || { echo "select-sources: warning: $LIST names $missing files that do not exist:"; comm -13 "$OUT.all" "$left"; }
echo "select-sources: $(wc -l < "$OUT.built") of $(wc -l < "$OUT.all") sources built, $(($(wc -l < "$left") - missing)) left out ($LIST)"
rm -f "$left"
