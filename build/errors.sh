#!/usr/bin/env bash
# Compiles every file of src/main/java (profile "all": nothing left out, no stop at the first
# hundred errors) and prints the error count per file and per folder, most first.
#   build/errors.sh [mvn options]     the full javac output is kept in target/all-errors.log
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -B -Pall "$@" compile > target/all-errors.log 2>&1
grep -oE '^\[ERROR\] /[^:]+\.java' target/all-errors.log | sed -E 's#^\[ERROR\] .*/src/main/java/##' > target/all-errors.files
echo "errors per file:"
sort target/all-errors.files | uniq -c | sort -rn
echo "errors per folder:"
sed -E 's#/[^/]+$##' target/all-errors.files | sort | uniq -c | sort -rn
echo "total: $(wc -l < target/all-errors.files) errors in $(sort -u target/all-errors.files | wc -l) files"
