#!/usr/bin/env bash
# Starts (start) or stops (stop) the chat's XMPP server: Debian's prosody with stubs/xmpp/prosody.cfg.lua,
# data under target/prosody, one account per user of stubs/server/data/users.json (user name and
# password as the app logs in with them) and a shared roster grouped by role.
cd "$(dirname "$0")/../.."
export PROSODY_DATA="$PWD/target/prosody" PROSODY_PLUGINS="$PWD/stubs/xmpp"
CFG="$PWD/stubs/xmpp/prosody.cfg.lua"
if [ "$1" = stop ]; then
	[ -f "$PROSODY_DATA/prosody.pid" ] && kill "$(cat "$PROSODY_DATA/prosody.pid")" 2>/dev/null
	exit 0
fi
rm -rf "$PROSODY_DATA" && mkdir -p "$PROSODY_DATA"
python3 - "$PROSODY_DATA" <<'PY'
import json, sys, os
data = sys.argv[1]
users = json.load(open("stubs/server/data/users.json", encoding="utf-8"))
host = "chat.server.example"
acc = os.path.join(data, host.replace(".", "%2e"), "accounts")
os.makedirs(acc)
groups = {}
for u in users:
    with open(os.path.join(acc, u["userName"] + ".dat"), "w", encoding="utf-8") as f:
        f.write('return { ["password"] = %s; };\n' % json.dumps(u["password"]))
    groups.setdefault(u.get("roleName", ""), []).append(u)
with open(os.path.join(data, "groups.txt"), "w", encoding="utf-8") as f:
    for name, members in groups.items():
        f.write("[+%s]\n" % name)
        for u in members:
            f.write("%s@%s=%s\n" % (u["userName"], host, u.get("userRealName", u["userName"])))
PY
prosody --config "$CFG" >"$PROSODY_DATA/stdout.log" 2>&1 &
echo $! >"$PROSODY_DATA/prosody.pid"
for i in $(seq 50); do
	(exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0
	sleep 0.1
done
echo "prosody did not start; see $PROSODY_DATA/prosody.log" >&2
exit 1
