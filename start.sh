#!/usr/bin/env bash
# Starts the program: a Redis server on 127.0.0.1:6379 when none answers, then the web host
# (http://127.0.0.1:8080/, port = setting web.port). Data stays in ./data between starts.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p data
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
  redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --dir "$PWD/data"
  for _ in 1 2 3 4 5 6 7 8 9 10; do redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1 && break; sleep 0.5; done
fi
exec mvn -B -q compile exec:java
