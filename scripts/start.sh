#!/bin/sh
# Starts the app under Robolectric and posts the page calls of the given file to the bridge.
echo "The start (App, MainActivity, registry, JS bridge) is not joined yet: see README.md."
exit 1
