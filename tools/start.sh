#!/usr/bin/env bash
# Starts the app in Robolectric from the manifest's launcher activity, with the stub server on this
# machine standing in for the app's servers, and saves a picture of the screen it reaches in
# target/screens/start.png. PORT (default 8089) is the stub server's port.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8089}
java stubs/StubServer.java "$port" stubs/data &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dvelrenix.server="http://127.0.0.1:$port"
