-- Prosody (Debian's package) configuration for the app's chat: the XMPP server the code's chat host
-- (stubs/hosts points it at 127.0.0.1) names. stubs/xmpp/prosody.sh starts it with its data under
-- target/prosody, its users from stubs/server/data/users.json, and stops it.
local data = os.getenv("PROSODY_DATA") or "target/prosody"
data_path = data
certificates = data
log = { info = data .. "/prosody.log" }
daemonize = false
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
http_ports = { }
https_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
modules_enabled = { "roster", "saslauth", "disco", "private", "vcard", "ping", "register", "offline", "groups", "offline_fetch" }
plugin_paths = { os.getenv("PROSODY_PLUGINS") or "stubs/xmpp" }
modules_disabled = { "s2s", "tls", "http", "admin_telnet", "posix" }
groups_file = data .. "/groups.txt"

VirtualHost "chat.server.example"

Component "conference.chat.server.example" "muc"
	restrict_room_creation = false
	muc_room_locking = false
