#!/usr/bin/env python3
"""Stand-in for WeChat's API server (api.weixin.qq.com / open.weixin.qq.com), for tests and local runs.

Python 3 standard library only. It knows the AppID/secret pairs it is started with and does the work for real:
  GET  /cgi-bin/token?grant_type=client_credential&appid=&secret=   issues an access token for a known pair
  POST /cgi-bin/menu/create?access_token=                           checks and stores the menu JSON for the token's app
  GET  /cgi-bin/menu/get?access_token=                              answers the stored menu
  GET  /connect/oauth2/authorize?appid=&redirect_uri=&openid=[&state=&nickname=]
                                                                    the user's authorize step: issues a one-time code
                                                                    for that openid, redirects to redirect_uri?code=
  POST /sns/oauth2/access_token (appid, secret, code, grant_type)   exchanges the code for access_token and openid
  GET|POST /sns/userinfo (access_token, openid, lang)               answers the user's info for a token it issued
Errors are WeChat-style JSON {"errcode": n, "errmsg": "..."} with HTTP 200.

    python3 stubs/wechat_api.py --port 8090 --app wxtestappid:wxtestsecret [--app id:secret ...]
"""
import argparse
import json
import secrets
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

APPS = {}  # appid -> secret
TOKENS = {}  # access token -> appid
MENUS = {}  # appid -> menu
CODES = {}  # oauth code -> (appid, user)
SNS_TOKENS = {}  # oauth access token -> (appid, user)
LOCK = threading.Lock()


def err(code, msg):
    return {"errcode": code, "errmsg": msg}


def check_buttons(buttons, sub):
    """None when the button list is valid, else the WeChat error."""
    if not isinstance(buttons, list) or not buttons or len(buttons) > (5 if sub else 3):
        return err(40023, "invalid sub button size") if sub else err(40016, "invalid button size")
    for b in buttons:
        if not isinstance(b, dict):
            return err(47001, "data format error")
        name = b.get("name")
        if not isinstance(name, str) or not name.strip():
            return err(40025, "invalid sub button name size") if sub else err(40018, "invalid button name size")
        if not sub and "sub_button" in b:
            e = check_buttons(b["sub_button"], True)
            if e:
                return e
            continue
        kind = b.get("type")
        if kind == "click":
            if not b.get("key"):
                return err(40026, "invalid sub button key size") if sub else err(40019, "invalid button key size")
        elif kind == "view":
            if not str(b.get("url", "")).startswith(("http://", "https://")):
                return err(40027, "invalid sub button url size") if sub else err(40055, "invalid button url domain")
        else:
            return err(40024, "invalid sub button type") if sub else err(40017, "invalid button type")
    return None


class Handler(BaseHTTPRequestHandler):
    def send_json(self, obj):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def params(self):
        """Query parameters, plus form parameters of a POST; the raw body too."""
        url = urlsplit(self.path)
        p = {k: v[0] for k, v in parse_qs(url.query).items()}
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)) if self.command == "POST" else b""
        if "x-www-form-urlencoded" in (self.headers.get("Content-Type") or ""):
            p.update({k: v[0] for k, v in parse_qs(raw.decode("utf-8")).items()})
        return url.path, p, raw

    def do_GET(self):
        self.route()

    def do_POST(self):
        self.route()

    def route(self):
        path, p, raw = self.params()
        with LOCK:
            if path == "/cgi-bin/token" and self.command == "GET":
                self.send_json(self.token(p))
            elif path == "/cgi-bin/menu/create" and self.command == "POST":
                self.send_json(self.menu_create(p, raw))
            elif path == "/cgi-bin/menu/get":
                appid = TOKENS.get(p.get("access_token"))
                if appid is None:
                    self.send_json(err(40001, "invalid credential, access_token is invalid"))
                elif appid not in MENUS:
                    self.send_json(err(46003, "menu no exist"))
                else:
                    self.send_json({"menu": MENUS[appid]})
            elif path == "/connect/oauth2/authorize":
                self.authorize(p)
            elif path == "/sns/oauth2/access_token":
                self.send_json(self.code_exchange(p))
            elif path == "/sns/userinfo":
                got = SNS_TOKENS.get(p.get("access_token"))
                if got is None or got[1]["openid"] != p.get("openid"):
                    self.send_json(err(40001, "invalid credential, access_token is invalid"))
                else:
                    self.send_json(dict(got[1], privilege=[]))
            else:
                self.send_json(err(-1, "no such api: " + self.command + " " + path))

    def token(self, p):
        if p.get("grant_type") != "client_credential":
            return err(40002, "invalid grant_type")
        if p.get("appid") not in APPS:
            return err(40013, "invalid appid")
        if APPS[p["appid"]] != p.get("secret"):
            return err(40001, "invalid credential, access_token is invalid or not latest")
        tok = secrets.token_urlsafe(24)
        TOKENS[tok] = p["appid"]
        return {"access_token": tok, "expires_in": 7200}

    def menu_create(self, p, raw):
        appid = TOKENS.get(p.get("access_token"))
        if appid is None:
            return err(40001, "invalid credential, access_token is invalid")
        try:
            menu = json.loads(raw.decode("utf-8"))
        except ValueError:
            return err(47001, "data format error")
        if not isinstance(menu, dict) or "button" not in menu:
            return err(47001, "data format error")
        e = check_buttons(menu["button"], False)
        if e:
            return e
        MENUS[appid] = menu
        return err(0, "ok")

    def authorize(self, p):
        target = p.get("redirect_uri")
        if p.get("appid") not in APPS:
            return self.send_json(err(40013, "invalid appid"))
        if not target or not p.get("openid"):
            return self.send_json(err(41001 if not target else 41009, "missing redirect_uri or openid"))
        code = secrets.token_hex(16)
        user = {"openid": p["openid"], "nickname": p.get("nickname", ""), "sex": p.get("sex", "0"),
                "province": p.get("province", ""), "city": p.get("city", ""), "country": p.get("country", ""),
                "headimgurl": p.get("headimgurl", "")}
        CODES[code] = (p["appid"], user)
        q = {"code": code}
        if "state" in p:
            q["state"] = p["state"]
        self.send_response(302)
        self.send_header("Location", target + ("&" if "?" in target else "?") + urlencode(q))
        self.send_header("Content-Length", "0")
        self.end_headers()

    def code_exchange(self, p):
        if p.get("grant_type") != "authorization_code":
            return err(40002, "invalid grant_type")
        if p.get("appid") not in APPS:
            return err(40013, "invalid appid")
        if APPS[p["appid"]] != p.get("secret"):
            return err(40125, "invalid appsecret")
        got = CODES.get(p.get("code"))
        if got is None or got[0] != p["appid"]:
            return err(40029, "invalid code")
        del CODES[p["code"]]  # 一次性
        tok = secrets.token_urlsafe(24)
        SNS_TOKENS[tok] = got
        return {"access_token": tok, "expires_in": 7200, "refresh_token": secrets.token_urlsafe(24),
                "openid": got[1]["openid"], "scope": "snsapi_base"}

    def log_message(self, fmt, *args):
        pass


def main():
    ap = argparse.ArgumentParser(description="WeChat API stand-in")
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=8090)
    ap.add_argument("--app", action="append", default=[], metavar="APPID:SECRET", help="a known pair (repeatable)")
    a = ap.parse_args()
    for pair in a.app:
        appid, _, secret = pair.partition(":")
        APPS[appid] = secret
    ThreadingHTTPServer((a.host, a.port), Handler).serve_forever()


if __name__ == "__main__":
    main()
