#!/usr/bin/env bash
# tools/run.sh test  - builds the app and runs every test
# tools/run.sh start - starts the app in Robolectric and saves a picture of its home screen
# Both bring up the servers the app talks to (tools/servers.sh) first and stop them afterwards.
set -euo pipefail
cd "$(dirname "$0")/.."
case "${1:-}" in
    test) goal=(test) ;;
    start) goal=(-q test -Dtest=StartApp) ;;
    *) echo "usage: $0 test|start" >&2; exit 2 ;;
esac
trap 'tools/servers.sh stop' EXIT
tools/servers.sh start
mvn -B "${goal[@]}"
