-- Answers the app's offline-message requests (XEP-0013 fetch and purge) for Debian's prosody, which
-- has no such module: both are acknowledged, and prosody's mod_offline hands the stored messages
-- over (and deletes them) when the presence that follows them comes in.
local st = require "util.stanza";
local xmlns_offline = "http://jabber.org/protocol/offline";

module:add_feature(xmlns_offline);

local function acknowledge(event)
	event.origin.send(st.reply(event.stanza));
	return true;
end

module:hook("iq-get/self/" .. xmlns_offline .. ":offline", acknowledge);
module:hook("iq-set/self/" .. xmlns_offline .. ":offline", acknowledge);
