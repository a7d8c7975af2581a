#!/usr/bin/env python3
"""Stand-in for the HTTP SMS gateway that SmsService.sendSms calls (Python 3 standard library only).

Start:  python3 stubs/sms_gateway.py SN SP [PORT]     (listens on 127.0.0.1, port 8091 by default)

GET /send?sn=&sp=&tel=&msg=   sends a message: sn and sp must be the account and key it was started
                              with; answers JSON {"status": "0", ...} when sent and recorded,
                              {"status": "-1", ...} for a wrong account or key,
                              {"status": "-2", ...} when tel or msg is missing.
GET /messages                 the messages sent so far, as a JSON list of {"tel", "msg", "time"}.
"""
import json
import sys
import time
from http.server import HTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlsplit, parse_qs

SN, SP = sys.argv[1], sys.argv[2]
PORT = int(sys.argv[3]) if len(sys.argv) > 3 else 8091
messages = []


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/messages":
            return self.answer(200, messages)
        if url.path != "/send":
            return self.answer(404, {"status": "-404", "msg": "no such path"})
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if q.get("sn") != SN or q.get("sp") != SP:
            return self.answer(200, {"status": "-1", "msg": "wrong account or key"})
        if not q.get("tel") or not q.get("msg"):
            return self.answer(200, {"status": "-2", "msg": "tel and msg are required"})
        messages.append({"tel": q["tel"], "msg": q["msg"], "time": time.strftime("%Y-%m-%d %H:%M:%S")})
        self.answer(200, {"status": "0", "msg": "sent", "id": len(messages)})

    def answer(self, code, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
