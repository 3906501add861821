#!/bin/sh
# Run by Maven (exec plugin, generate-sources): copies src/main/java less the files named in
# not-compiled.txt (one path a line, relative to src/main/java) to $1, which both compilers read.
set -e
# classes of files that left the build or changed shape must not linger on the class path
rm -rf "$1" target/classes; mkdir -p "$1"
cd src/main/java
find . -type f | sed 's|^\./||' | grep -vxFf ../../../not-compiled.txt | xargs -r -d '\n' cp --parents -t "$1"
