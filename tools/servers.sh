#!/usr/bin/env bash
# Starts or stops what the app talks to, all on this machine: PostgreSQL 15 (Debian) with the
# real parse-server from npm on it (http://localhost:1337/parse, app id "smile"), seeded with
# Article rows, and the image API stand-in (stubs/imageapi, http://localhost:8090).
# Usage: tools/servers.sh start | stop
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
run=$base/target/servers
pgbin=/usr/lib/postgresql/15/bin
pgport=54329
master=smile-master

as_postgres() { if [ "$(id -u)" = 0 ]; then su postgres -s /bin/bash -c "$*"; else bash -c "$*"; fi; }

stop() {
    for pid in "$run"/*.pid; do
        [ -f "$pid" ] && { kill "$(cat "$pid")" 2>/dev/null || true; rm -f "$pid"; }
    done
    if [ -f "$run/pg/postmaster.pid" ]; then as_postgres "$pgbin/pg_ctl -D $run/pg -m fast -w stop" >/dev/null; fi
}

wait_for() { # url
    for _ in $(seq 1 60); do curl -sf -o /dev/null "$1" && return 0; sleep 1; done
    echo "servers.sh: no answer from $1" >&2; return 1
}

article() { # title url siteName imageUrl tag target PUBLISHDATE
    curl -sf -o /dev/null -X POST -H "X-Parse-Application-Id: smile" -H "X-Parse-Master-Key: $master" \
        -H "Content-Type: application/json" http://localhost:1337/parse/classes/Article \
        -d "{\"title\":\"$1\",\"url\":\"$2\",\"siteName\":\"$3\",\"imageUrl\":\"$4\",\"tag\":\"$5\",\"target\":\"$6\",\"PUBLISHDATE\":\"$7\"}"
}

start() {
    stop
    [ -d "$base/parse/node_modules/parse-server" ] || (cd "$base/parse" && npm ci --no-audit --no-fund --loglevel=error)
    rm -rf "$run"; mkdir -p "$run/pg"
    [ "$(id -u)" = 0 ] && chown postgres "$run/pg"
    as_postgres "$pgbin/initdb -D $run/pg -A trust -U postgres" >"$run/initdb.log"
    as_postgres "$pgbin/pg_ctl -D $run/pg -l $run/pg/postgres.log -w -o '-p $pgport -k $run/pg -c listen_addresses=127.0.0.1' start" >/dev/null
    as_postgres "$pgbin/createdb -h 127.0.0.1 -p $pgport -U postgres smile"

    PARSE_SERVER_LOGS_FOLDER="$run/logs" node "$base/parse/node_modules/parse-server/bin/parse-server" --appId smile --masterKey "$master" \
        --serverURL http://localhost:1337/parse --port 1337 \
        --databaseURI "postgres://postgres@127.0.0.1:$pgport/smile" >"$run/parse.log" 2>&1 &
    echo $! >"$run/parse.pid"
    node "$base/stubs/imageapi/server.js" 8090 >"$run/imageapi.log" 2>&1 &
    echo $! >"$run/imageapi.pid"
    wait_for http://localhost:1337/parse/health || { cat "$run/parse.log" >&2; exit 1; }
    wait_for http://localhost:8090/images/teal.png

    curl -sf -o /dev/null -X POST -H "X-Parse-Application-Id: smile" -H "X-Parse-Master-Key: $master" \
        -H "Content-Type: application/json" http://localhost:1337/parse/schemas/Article \
        -d '{"className":"Article","fields":{"title":{"type":"String"},"url":{"type":"String"},"siteName":{"type":"String"},"imageUrl":{"type":"String"},"tag":{"type":"String"},"target":{"type":"String"},"PUBLISHDATE":{"type":"String"}}}'
    local img=http://localhost:8090/images
    # PUBLISHDATE is matched as a pattern against the day of the month: these three cover every day.
    article "Start the month gently" https://example.org/smile/start-gently "Smile Reads" "$img/teal.png" "anxiety fear" all "1 2 3 4 5 6 7 8 9 10"
    article "Ten minutes outside" https://example.org/smile/ten-minutes "Smile Reads" "$img/plum.png" "depression anger" good "11 12 13 14 15 16 17 18 19 20"
    article "Rest is part of the work" https://example.org/smile/rest "Smile Reads" "$img/navy.png" "failure" bad "21 22 23 24 25 26 27 28 29 30 31"
    article "Cooling down after anger" https://example.org/smile/cooling-down "Calm Notes" "$img/teal.png" "anger" bad ""
    article "When worry will not stop" https://example.org/smile/worry "Calm Notes" "$img/plum.png" "anxiety" okay ""
    article "Naming what you fear" https://example.org/smile/naming-fear "Calm Notes" "$img/navy.png" "fear" bad ""
    article "Trying again" https://example.org/smile/trying-again "Calm Notes" "$img/teal.png" "failure anxiety" good ""
    article "Small steps out of a low mood" https://example.org/smile/small-steps "Calm Notes" "$img/plum.png" "depression anxiety" bad ""
    article "Keeping a good day going" https://example.org/smile/good-day "Smile Reads" "$img/navy.png" "" good ""
    article "Three breaths before you answer" https://example.org/smile/three-breaths "Smile Reads" "$img/teal.png" "anger fear" all ""
    echo "servers up: parse http://localhost:1337/parse, image API http://localhost:8090"
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
