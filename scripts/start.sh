#!/bin/sh
# Starts the app under Robolectric and posts the page calls of the given file to the bridge
# (src/test/java/com/zalledex/beebook/Start.java).
calls=""
[ -n "$1" ] && calls=$(realpath "$1")
cd "$(dirname "$0")/.." && exec mvn -o -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dcalls="$calls"
