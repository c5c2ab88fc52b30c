#!/usr/bin/env bash
# Starts one screen in Robolectric: bash tools/start.sh <activity class> [wait ms]
# Prints the texts it shows and saves target/screens/<Name>.png. WIFI_SCAN="Home,Cafe:open" fills
# the Wi-Fi scan first.
set -euo pipefail
cd "$(dirname "$0")/.."
[ $# -ge 1 ] || { echo "usage: tools/start.sh <activity class> [wait ms]" >&2; exit 2; }
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] || {
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip
}
mvn -B -q test -Dtest=ScreenLauncher -Dscreen="$1" -Dwait="${2:-1000}" -Dwifi="${WIFI_SCAN:-}" | grep -v '^WARNING' || true
